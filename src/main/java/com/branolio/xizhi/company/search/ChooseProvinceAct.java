/*
 * A screen listing regions supplied by a ProvincePrt presenter. showRegions swaps in a new list on
 * code 200 and ignores every other code. Tapping a row submits that region's regionId to the
 * presenter, and back or the title bar's left button calls cancel.
 */
package com.branolio.xizhi.company.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.search.ProvincePrt;
import com.branolio.xizhi.vo.RegionMapConfigVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ProvincePrt.class)
public class ChooseProvinceAct extends XZBeamDataActivity<ProvincePrt, List> implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.choose_province_list_view)
    ListView chooseProvinceListView;

    /**
     * Starts empty so getCount returns 0 until the first successful load replaces it.
     */
    private List<RegionMapConfigVo> regions = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_choose_province_activity);
        ButterKnife.bind(this);
        setTitleBarStyle(0);
        // Registers this screen for title bar clicks. onClick reacts only to the left button's id
        // and ignores any other.
        setTitleBarClickListener((View.OnClickListener) this);
        chooseProvinceListView.setOnItemClickListener(this);
    }

    public void showRegions(int code, List<RegionMapConfigVo> regions){
        if(code == 300){
            return;
        }
        if(code == 200){
            this.regions = regions;
            ProvinceAdapter adapter = new ProvinceAdapter();
            chooseProvinceListView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back does only what cancel does.
        getPresenter().cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionMapConfigVo vo = regions.get(position);
        // A null entry in the list makes the tap do nothing.
        if(vo != null){
            getPresenter().submitProvince(vo.regionId);
        }
    }

    private class ProvinceAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Taps are resolved by position in onItemClick, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so the name view is looked up
            // once per inflated row.
            if(convertView == null){
                convertView = LayoutInflater.from(ChooseProvinceAct.this)
                        .inflate(R.layout.search_choose_province_list_item, parent, false);
                holder = new ProvinceViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ProvinceViewHolder) convertView.getTag();
            }
            String name = regions.get(position).name;
            holder.nameView.setText(name);
            return convertView;
        }
    }

    static class ProvinceViewHolder {
        private TextView nameView;

        public ProvinceViewHolder(View v) {
            this.nameView = (TextView)v.findViewById(R.id.choose_province_tv_name);
        }
    }
}
