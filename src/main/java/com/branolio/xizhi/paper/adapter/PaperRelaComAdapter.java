/*
 * Adapter for a related-company name list that shows at most the first 3 entries unless showAll is
 * true. The list is kept by reference, not copied, and must be non-null, because getCount reads
 * its size. getView points the shared holder field at the current row's holder and then calls
 * bindView, which writes into that holder, so bindView relies on getView having just run for the
 * same row.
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
import com.branolio.xizhi.vo.article.PaperRelaComVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联公司名称适配器
 */
public class PaperRelaComAdapter extends BaseAdapter {

	private Context context;
	private List<PaperRelaComVo> relaComs = new ArrayList<>();
	private boolean showAll;
	private ViewHolder holder;
	
	public PaperRelaComAdapter(Context context, List<PaperRelaComVo> relaComs, boolean showAll) {
		this.context = context;
		this.relaComs = relaComs;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		// With 5 companies, getCount returns 3 when showAll is false and 5 when it is true; with 2
		// it returns 2 either way.
		int count = 0;
		if (showAll) {
			count = relaComs.size();
		} else {
			if (relaComs.size() > 3) {
				count = 3;
			} else {
				count = relaComs.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return relaComs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.paper_relation_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(position);
		return convertView;
	}
	
	public void bindView(final int position) {
		PaperRelaComVo data = relaComs.get(position);
		if (data != null) {
			String name = data.comName;
			if (!TextUtils.isEmpty(name)) {
				holder.nameText.setText(name);
			}
		}
	}
	
	private static class ViewHolder {
		private TextView nameText;
		
		public ViewHolder(View v) {
			nameText = (TextView) v.findViewById(R.id.relation_tv_com_name);
		}
	}
}
