/*
 * A screen for picking an industry from a two-level list of groups and their sub-industries,
 * driven by an IndustryPrt presenter. The presenter supplies the list through showIndustries and
 * the current pick through showCurrentLocation, which stores selectedGroup and selectedChild for
 * the adapter to highlight. Tapping a child or the default option calls submitSelection on the
 * presenter and logs a TCAgent event. Back and the title bar's left button call cancel. Group taps
 * are handled here rather than by the list's default behaviour.
 */
package com.branolio.xizhi.company.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.AnimatedExpandableListView;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.search.IndustryPrt;
import com.branolio.xizhi.vo.IndustryMapConfigVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(IndustryPrt.class)
public class ChooseIndustryAct extends XZBeamDataActivity<IndustryPrt, List> implements
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener{
    @BindView(R.id.choose_industry_list)
    AnimatedExpandableListView chooseIndustryList;
    @BindView(R.id.current_layout)
    RelativeLayout currentLayout;
    @BindView(R.id.choose_location_tv_current)
    TextView chooseLocationTvCurrent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.choose_industry_tv_default)
    TextView chooseIndustryTvDefault;

    /**
     * Starts empty so that adapter calls before the first successful load see zero groups.
     * showIndustries replaces it wholesale.
     */
    private List<IndustryMapConfigVo> industries = new ArrayList<>();
    private int selectedGroup = -1;//在当前列表中是否有选中的行业，没有选中，就是-1
    /**
     * This starts at 1, but while selectedGroup is -1 no group position matches, so no child is
     * highlighted until showCurrentLocation runs.
     */
    private int selectedChild = 1;//选中的子行业在该组中的位置

    /**
     * Holds this screen so the inner adapter and listeners can use it as a Context.
     */
    private ChooseIndustryAct activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_choose_industry_activity);
        // Must follow setContentView, because views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        initTitleBar(this);
        setTitleBarStyle(0);
        setTitle(R.string.choose_industry_title);

        activity = this;
        // Removes the built-in group indicator, since group rows draw their own arrow in
        // getGroupView.
        chooseIndustryList.setGroupIndicator(null);
        chooseIndustryList.setOnChildClickListener(this);
        chooseIndustryList.setOnGroupClickListener(this);
    }

    public void hideCurrentLayout(){
        currentLayout.setVisibility(View.GONE);
    }

    public void hideDefaultOption(){
        chooseIndustryTvDefault.setVisibility(View.GONE);
    }

    /**
     * Called with nowGroup < 0 when no industry is chosen; the default option is then coloured as
     * selected. Example: ("x", 2, 0) colours the default option color_3, expands group 2, and the
     * adapter colours child 0 of group 2 as selected.
     */
    public void showCurrentLocation(String locationName, int nowGroup, int nowChild){
        selectedGroup = nowGroup;
        selectedChild = nowChild;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fading_in);
        currentLayout.startAnimation(animation);
        currentLayout.setVisibility(View.VISIBLE);
        chooseLocationTvCurrent.setText(locationName);
        if(nowGroup  < 0){
            chooseIndustryTvDefault.setTextColor(getResources().getColor(R.color.color_y_f));
        } else {
            chooseIndustryTvDefault.setTextColor(getResources().getColor(R.color.color_3));
            chooseIndustryList.expandGroup(nowGroup, true);
        }
        // Scrolls to the top so the current-selection bar just made visible is on screen.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Code 300 returns with nothing changed. Code 200 replaces the list and builds a new adapter.
     * Any other code is ignored as well.
     */
    public void showIndustries(int code, List<IndustryMapConfigVo> industries){
        if(code == 300){
            return;
        }
        if (code == 200){
            // The field is set before the adapter is created because the adapter reads industries
            // directly on every call.
            this.industries = industries;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fading_in);
            chooseIndustryList.startAnimation(animation);
            IndustryExpandableAdapter adapter = new IndustryExpandableAdapter();
            chooseIndustryList.setAdapter(adapter);
        }
    }

    //group的点击监听器，已展开则收起，否则展开
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (chooseIndustryList.isGroupExpanded(groupPosition)) {
            chooseIndustryList.b(groupPosition);
        } else
            chooseIndustryList.a(groupPosition);
        // Returning true consumes the tap, so the list does not also run its own expand or
        // collapse.
        return true;
    }

    //child的点击监听器
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index straight into industries, which holds the same list the current adapter
        // was built from.
        getPresenter().submitSelection(industries.get(groupPosition).industry.get(childPosition).id,
                industries.get(groupPosition).industry.get(childPosition).name,
                groupPosition, childPosition);
        // Parameters for the analytics event: the tapped group's name and the child's name.
        Map map = new HashMap<>();
        map.put("点击的行业父类",industries.get(groupPosition).name);
        map.put("点击的行业子类",industries.get(groupPosition).industry.get(childPosition).name);
        //统计事件，行业选择中，点击的行业父类的分类
        TCAgent.onEvent(activity,"地区","每个行业的点击",map);
        return true;
    }

    //自定义adapter
    private class IndustryExpandableAdapter extends AnimatedExpandableListView.a{

        //child有多少行
        @Override
        public int a(int groupPosition) {
            // An empty list returns 0 before any index lookup. A group whose sub-list is null also
            // reports 0 children, matching the hidden arrow in getGroupView.
            return industries.size() == 0 || industries.get(groupPosition).industry == null ? 0:industries.get(groupPosition).industry.size();
        }

        //group的个数
        @Override
        public int getGroupCount() {
            return industries.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return industries.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return industries.get(groupPosition).industry == null ? null :industries.get(groupPosition).industry.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so they shift whenever the list is replaced; hasStableIds
            // below reports false for that reason.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        //组的视图
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupViewHolder holder;
            // Inflates a row only when there is no recycled one. The holder is cached in the
            // view's tag so later calls skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_choose_industry_group_item, parent, false);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            String title = industries.get(groupPosition).name;
            holder.title.setText(title);
            // The expanded state picks the arrow drawable: group_close while open, group_open
            // while closed.
            if(isExpanded) {
                holder.arrow.setBackgroundResource(R.drawable.group_close);
            } else {
                holder.arrow.setBackgroundResource(R.drawable.group_open);
            }
            // Groups with no sub-list show no arrow, since they have no children to reveal.
            if (industries.get(groupPosition).industry == null) {
                holder.arrow.setVisibility(View.GONE);
            } else {
                holder.arrow.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        //子项的视图
        @Override
        public View a(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_choose_industry_child_item, parent, false);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // Reached only for groups whose child count is above 0, so the sub-list is non-null
            // here.
            String category = industries.get(groupPosition).industry.get(childPosition).name;
            holder.label.setText(category);
            // Both indices must match. With selectedGroup at -1 no row qualifies, and every child
            // gets the plain colour.
            if(selectedGroup  == groupPosition && selectedChild == childPosition) {
                holder.label.setTextColor(getResources().getColor(R.color.color_y_f));
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.color_3));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * super.onBackPressed() is not called, so the back key does only what the presenter's cancel
     * does.
     */
    @Override
    public void onBackPressed() {
        getPresenter().cancel();
    }

    /**
     * Both ids are wired here by the bindings class, each through a debouncing listener.
     */
    @OnClick({R.id.common_title_bar_ib_left, R.id.choose_industry_tv_default})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left://监听返回按钮的点击事件
                onBackPressed();
                break;
            case R.id.choose_industry_tv_default://监听默认的点击事件
                // "0" with positions -1/-1 marks the no-industry choice. The -1 is the same value
                // showCurrentLocation treats as no group selected.
                getPresenter().submitSelection("0", "不限", -1, -1);
                TCAgent.onEvent(activity,"行业筛选","不限行业的点击次数");
                break;
        }
    }

    /**
     * Caches the child label lookup for recycled rows.
     */
    private static class ChildViewHolder {
        private TextView label;

        public ChildViewHolder(View v) {
            this.label = (TextView)v.findViewById(R.id.tv_child);
        }
    }

    //父布局
    private static class GroupViewHolder{
        private TextView title;
        private ImageView arrow;

        public GroupViewHolder(View v) {
            this.title = (TextView)v.findViewById(R.id.tv_group);
            this.arrow = (ImageView)v.findViewById(R.id.arrow_right);
        }
    }

}
