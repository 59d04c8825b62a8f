/*
 * Adapter that shows morning-paper articles, each row with an optional picture, a 1-based order
 * label, a title, an indented brief, a related-company sub-list, a praise counter and a share
 * button. getView recycles rows through a ViewHolder and calls bindView. The refresh methods also
 * call bindView directly on a visible row, so that row updates without notifyDataSetChanged.
 * Praise, share and related-company taps are reported by position to listeners set from outside,
 * while the show-all link only swaps the sub-list's adapter in place. The relaComs field and
 * closeListener are shared by all rows and are rewritten during binding.
 */
package com.branolio.xizhi.paper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.ImageLoader;
import com.common.widget.FixedListView;
import com.branolio.xizhi.R;
import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.branolio.xizhi.vo.article.PaperRelaComVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 晨报文章列表适配器
 */
public class PaperArticleAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The adapter's own copy of the items: the lists passed in are copied, so later changes to
	 * them do not reach the adapter until setArticles is called.
	 */
	private List<PaperArticleVo> articles = new ArrayList<>();
	/**
	 * Holds the related-company list of whichever row bindView handled last; each bind overwrites
	 * it.
	 */
	private List<PaperRelaComVo> relaComs = new ArrayList<>();

	private OnArticleClickListener articleClickListener;
	private OnShareClickListener shareClickListener;
	private OnRelaComClickListener relaComClickListener;
	/**
	 * Used only as a flag: when it is set, the next bindView forces the liked icon on its row and
	 * clears this field, so it affects a single bind.
	 */
	private OnCloseListener closeListener;
	
	/**
	 * articles must be non-null, since addAll on null throws NullPointerException.
	 */
	public PaperArticleAdapter(Context context, List<PaperArticleVo> articles){
		this.context = context;
		this.articles.clear();
		this.articles.addAll(articles);
	}
	
	public void setArticles(List<PaperArticleVo> data) {
		// Null or empty data is ignored, and the current rows stay shown.
		if (data != null && data.size() > 0) {
			articles.clear();
			articles.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * 刷新某项数据
	 */
	public void refreshItem(ListView lv, PaperArticleVo data, int position) {
		// Maps the adapter position to a child index: two list positions come before item 0, and
		// children are counted from the first visible one, so position 3 with first visible
		// position 1 gives child 4. An off-screen row returns null and is skipped, and data is
		// bound to the view only, not written into articles.
		View view = lv.getChildAt(position + 2 - lv.getFirstVisiblePosition());
		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
			bindView(position, data, holder);
		}
	}

	/**
	 * 刷新某项数据的点赞状态
	 */
	public void updatePraise(ListView lv, int mePraise, int position) {
		// Writes the new praise state into the stored item first, so later getView calls also show
		// it, then rebinds the row if it is on screen, using the same child-index mapping as
		// refreshItem.
		PaperArticleVo data = articles.get(position);
		data.mePraise = mePraise;
		View view = lv.getChildAt(position + 2 - lv.getFirstVisiblePosition());
		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
			bindView(position, data, holder);
		}
	}
	
	/**
	 * 点赞监听
	 */
	public interface OnArticleClickListener {
		void onPraiseClick(int position);
	}
	
	public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
		this.articleClickListener = onArticleClickListener;
	}

	public interface OnShareClickListener {
		void onShareClick(int position);
	}

	public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
		this.shareClickListener = onShareClickListener;
	}
	
	public interface OnRelaComClickListener {
		void onRelaComClick(int currentPosition, int position);
	}
	
	public void setOnRelaComClickListener(OnRelaComClickListener onRelaComClickListener) {
		this.relaComClickListener = onRelaComClickListener;
	}

	/**
	 * Declares no methods; only whether one is set matters, as described at closeListener.
	 */
	public interface OnCloseListener {

	}

	public void setOnCloseListener(OnCloseListener onCloseListener) {
		this.closeListener = onCloseListener;
	}
	
	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.paper_index_morning_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PaperArticleVo data = articles.get(position);
		bindView(position, data, holder);
		return convertView;
	}

	public void bindView(final int position, final PaperArticleVo data, final ViewHolder holder) {
		if (data != null) {
			String picUrl = data.paperTopPic;
			if (!TextUtils.isEmpty(picUrl)) {
				// An address that begins with // gets https: prepended, and one that already
				// starts with https: is left as it is.
				if (!picUrl.startsWith("https:")) {
					picUrl = "https:" + picUrl;
				}
				ImageLoader.loadArticleImage(context, picUrl, holder.picView);
				holder.picView.setVisibility(View.VISIBLE);
			} else {
				holder.picView.setVisibility(View.GONE);
			}
			// The order label is 1-based, so position 0 is formatted as 1.
			holder.topText.setText(String.format(context.getResources().getString(R.string.morning_paper_top_order), position + 1));
			String title = data.paperTitle;
			if (!TextUtils.isEmpty(title)) {
				holder.titleText.setText(title);
				holder.titleText.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setVisibility(View.GONE);
			}
			String content = data.brief;
			if (!TextUtils.isEmpty(content)) {
				// Prefixes two full-width spaces as a first-line indent.
				holder.contentText.setText(String.format("　　%s", content));
				holder.contentText.setVisibility(View.VISIBLE);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			relaComs = data.getRelatinComs();
			if (relaComs != null) {
				// The show-all link appears only when there are more than 3 entries, matching the
				// 3-row cap the child adapter applies while showAll is false.
				if (relaComs.size() > 3) {
					holder.allText.setVisibility(View.VISIBLE);
				} else {
					holder.allText.setVisibility(View.GONE);
				}
				holder.relaComLayout.setVisibility(View.VISIBLE);
				// A new child adapter is made on every bind, so a recycled row returns to the
				// capped view even if show-all was tapped earlier.
				holder.relaComAdapter = new PaperRelaComAdapter(context, relaComs, false);
				holder.relaComList.setAdapter(holder.relaComAdapter);
			} else {
				holder.relaComLayout.setVisibility(View.GONE);
			}
			int num = data.praiseNum;
			holder.praiseText.setText(String.valueOf(num));
			// 1 selects the liked icon and 0 the unliked one; any other value leaves the drawable
			// the row already had.
			final int mePraise = data.getMePraise();
			if (mePraise == 1) {
				holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_yes,0,0,0);
			} else if (mePraise == 0) {
				holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_no,0,0,0);
			}
			if (closeListener != null) {
				holder.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_yes,0,0,0);
				holder.praiseText.setText(String.valueOf(num));
				closeListener = null;
			}

			holder.praiseText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the mePraise captured at bind time: only a row bound as not yet praised
					// reports the tap, and it keeps reporting until the row is rebound, for
					// example by updatePraise.
					if (mePraise == 0) {
						if (articleClickListener != null) {
							articleClickListener.onPraiseClick(position);
						}
					}
				}
			});
			holder.shareView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (shareClickListener != null) {
						shareClickListener.onShareClick(position);
					}
				}
			});
			holder.relaComList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
					if (relaComClickListener != null) {
						// Reports both the article position and position2, the index inside that
						// row's related-company list.
						relaComClickListener.onRelaComClick(position, position2);
					}
				}
			});
			holder.allText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the list from data rather than from the relaComs field, which may by
					// now belong to another row, builds an uncapped adapter and then hides the
					// link.
					holder.relaComAdapter = new PaperRelaComAdapter(context, data.getRelatinComs(), true);
					holder.relaComList.setAdapter(holder.relaComAdapter);
					holder.allText.setVisibility(View.GONE);
				}
			});
		}
	}
	
	/**
	 * Caches one row's views; relaComAdapter is not part of the layout and is filled in by
	 * bindView.
	 */
	private static class ViewHolder {
		private ImageView picView;
		private TextView topText;
		private TextView titleText;
		private TextView contentText;
		private FixedListView relaComList;
		private PaperRelaComAdapter relaComAdapter;
		private TextView allText;
		private TextView praiseText;
		private ImageView shareView;
		private LinearLayout relaComLayout;
		
		public ViewHolder(View v) {
			picView = (ImageView) v.findViewById(R.id.paper_index_morning_item_iv);
			topText = (TextView) v.findViewById(R.id.paper_index_morning_item_tv_top);
			titleText = (TextView) v.findViewById(R.id.paper_index_morning_item_tv_title);
			contentText = (TextView) v.findViewById(R.id.paper_index_morning_item_tv_content);
			praiseText = (TextView) v.findViewById(R.id.paper_index_morning_item_tv_praise);
			shareView = (ImageView) v.findViewById(R.id.paper_index_morning_item_iv_share);
			relaComList = (FixedListView) v.findViewById(R.id.paper_index_morning_item_list);
			allText = (TextView) v.findViewById(R.id.paper_index_morning_item_tv_all);
			relaComLayout = (LinearLayout) v.findViewById(R.id.paper_relation_com_layout);
		}
	}
}
