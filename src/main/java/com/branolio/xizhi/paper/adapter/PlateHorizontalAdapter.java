/*
 * Adapter for a horizontal strip of ranked companies, where each cell shows the rank number with a
 * rank-specific badge and color, plus the company name. Like the related-company adapter, it caps
 * the count at 3 unless showAll is true, keeps the passed list by reference, and has getView set
 * the shared holder field before bindView uses it. Every row reports itself disabled, so the list
 * gives no item clicks and no selection highlight.
 */
package com.branolio.xizhi.paper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.vo.article.RollArticleComVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 路演横向公司列表适配器
 */
public class PlateHorizontalAdapter extends BaseAdapter {

	private Context context;
	private List<RollArticleComVo> comments = new ArrayList<>();
	private boolean showAll;
	private ViewHolder holder;
	
	public PlateHorizontalAdapter(Context context, List<RollArticleComVo> comments, boolean showAll) {
		this.context = context;
		this.comments = comments;
		this.showAll = showAll;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		// With 7 companies and showAll false, 3 cells are shown.
		int count = 0;
		if (showAll) {
			count = comments.size();
		} else {
			if (comments.size() > 3) {
				count = 3;
			} else {
				count = comments.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.paper_index_plate_horizontal_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(position);
		return convertView;
	}
	
	public void bindView(final int position) {
		RollArticleComVo data = comments.get(position);
		if (data != null) {
			int rank = data.rank;
			int resId = 0;
			// Ranks 1 to 3 each pick a badge and a text color, and rank 3 reuses the rank-2 color.
			// Any other rank leaves resId at 0, which removes the background and keeps the text
			// color the view already had.
			switch (rank) {
			case 1:
				resId = R.drawable.roll_index_01;
				holder.orderText.setTextColor(context.getResources().getColor(R.color.roll_index_01));
				break;
			case 2:
				resId = R.drawable.roll_index_02;
				holder.orderText.setTextColor(context.getResources().getColor(R.color.roll_index_02));
				break;
			case 3:
				resId = R.drawable.roll_index_03;
				holder.orderText.setTextColor(context.getResources().getColor(R.color.roll_index_02));
				break;
			default:
				break;
			}
			holder.orderText.setText(String.valueOf(rank));
			holder.orderText.setBackgroundResource(resId);
			String name = data.comName;
			if (!TextUtils.isEmpty(name)) {
				holder.comNameText.setText(name);
			}
		}
	}
	
	private static class ViewHolder {
		private TextView orderText;
		private TextView comNameText;
		
		public ViewHolder(View v) {
			orderText = (TextView) v.findViewById(R.id.plate_horizontal_tv_order);
			comNameText = (TextView) v.findViewById(R.id.plate_horizontal_tv_com_name);
		}
	}
}
