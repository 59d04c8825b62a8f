/*
 * Adapter for the roadshow article list, where each row shows a title with an optional new marker,
 * a full-width banner picture and a horizontal strip of up to 3 companies. The adapter keeps its
 * own copy of the articles. The constructor treats null as empty, appendData adds to the end and
 * replaceData swaps the whole list; both ignore null or empty input, so neither can clear the
 * list. updateItem changes one item's praise state and redraws the whole list. getView sets the
 * shared holder field and then calls bindView, which writes into that holder.
 */
package com.branolio.xizhi.paper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.ImageLoader;
import com.common.util.ScreenUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.vo.article.RollArticleComVo;
import com.branolio.xizhi.vo.article.RollArticleVo;

import io.bugtags.ui.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 路演列表
 */
public class RollArticleAdapter extends BaseAdapter{

	private Context context;
	private List<RollArticleVo> articles = new ArrayList<>();
	private ViewHolder holder;
	
	public RollArticleAdapter(Context context, List<RollArticleVo> articles){
		this.context = context;
		if (articles != null) {
			this.articles.clear();
			this.articles.addAll(articles);
		}
	}
	
	public void appendData(List<RollArticleVo> data) {
		if (data != null && data.size() > 0) {
			articles.addAll(data);
			notifyDataSetChanged();
		}
	}
	
	public void replaceData(List<RollArticleVo> data) {
		if (data != null && data.size() > 0) {
			articles.clear();
			articles.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * 刷新某项数据的点赞状态
	 */
	public void updateItem(int position, int mePraise) {
		// position must be a valid index; the change goes to the stored item, and
		// notifyDataSetChanged rebinds every visible row.
		RollArticleVo data = articles.get(position);
		data.mePraise = mePraise;
		notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.paper_index_plate_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RollArticleVo data = articles.get(position);
		bindView(position, data);
		return convertView;
	}
	
	public void bindView(final int position, final RollArticleVo data) {
		if (data != null) {
			String title = data.title;
			if (!TextUtils.isEmpty(title)) {
				holder.titleText.setText(title);
				holder.titleText.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setVisibility(View.GONE);
			}
			if (data.isNew == 1) {
				// An isNew of 1 puts the new marker to the right of the title; any other value
				// clears all compound drawables.
				holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plate_new,0);
			} else {
				holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			}
			int width = ScreenUtil.getScreenWidth(context);
			ViewGroup.LayoutParams wallParam = holder.wallView.getLayoutParams();
			wallParam.width = width;
			// The banner keeps a 5:2 shape at full screen width, so 1080 px wide gives 432 px
			// high. The size is set even when no picture is shown.
			wallParam.height = (int) (0.4 * width);
			holder.wallView.setLayoutParams(wallParam);
			String picUrl = data.toppic;
			if (!TextUtils.isEmpty(picUrl)) {
				// Protocol-relative addresses get the https: scheme, the same way as in the
				// article adapter.
				if (!picUrl.startsWith("https:")) {
					picUrl = "https:" + picUrl;
				}
				ImageLoader.loadWallImage(context, picUrl, holder.wallView);
				holder.wallView.setVisibility(View.VISIBLE);
			} else {
				holder.wallView.setVisibility(View.GONE);
			}
			List<RollArticleComVo> comments = data.getRollArticleComVoList();
			// The company list must be non-null. An empty list hides the strip; otherwise a fresh
			// capped adapter replaces the previous one.
			if (comments.size() > 0) {
				holder.horizontalAdapter = new PlateHorizontalAdapter(context, comments, false);
				holder.horizontalList.setAdapter(holder.horizontalAdapter);
				holder.horizontalList.setVisibility(View.VISIBLE);
			} else {
				holder.horizontalList.setVisibility(View.GONE);
			}
		}
	}
	
	private static class ViewHolder {
		private TextView titleText;
		private ImageView newIcon;
		private ImageView wallView;
		private HorizontalListView horizontalList;
		private PlateHorizontalAdapter horizontalAdapter;

		public ViewHolder(View v) {
			titleText = (TextView) v.findViewById(R.id.paper_index_plate_item_tv_title);
			newIcon = (ImageView) v.findViewById(R.id.paper_index_plate_item_iv_new);
			wallView = (ImageView) v.findViewById(R.id.paper_index_plate_item_iv_wall);
			horizontalList = (HorizontalListView) v.findViewById(R.id.paper_index_plate_item_list);
		}
	}
}
