/*
 * Implements the view holder's item-click callback by passing the clicked CourtNoticeVo straight
 * to CourtAnnounceActivity.onItemClick. The holder then depends only on its own callback
 * interface, not on the activity.
 */
package com.branolio.xizhi.company.detail;

import com.branolio.xizhi.vo.CourtNoticeVo;

final class CourtAnnounceClickListener implements CourtAnnounceActivity.CourtAnnounceViewHolder.CourtAnnounceItemClickListener {
  private final CourtAnnounceActivity activity;

  private CourtAnnounceClickListener(CourtAnnounceActivity activity) {
    this.activity = activity;
  }

  public static CourtAnnounceActivity.CourtAnnounceViewHolder.CourtAnnounceItemClickListener create(
      CourtAnnounceActivity activity) {
    return new CourtAnnounceClickListener(activity);
  }

  @Override
  public void onItemClick(CourtNoticeVo courtNoticeVo) {
    activity.onItemClick(courtNoticeVo);
  }
}
