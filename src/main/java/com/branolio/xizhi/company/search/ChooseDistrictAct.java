/*
 * Region picker used by search. It shows the device's located province and city, a "no region
 * limit" option, and an expandable list of provinces with their cities. The RegionPrt presenter
 * pushes data in through showLocationResult, showRegionList, showCurrentChoice and the hide
 * methods. Every user choice goes back to it through submitSelection(regionId, name,
 * groupPosition, childPosition), and back navigation goes through cancel. regionList and the
 * selectedGroup/selectedChild pair are shared with the inner adapter, which reads them each time
 * it draws a row. Location loading is triggered from here only when a permission request comes
 * back granted.
 */
package com.branolio.xizhi.company.search;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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

import com.common.util.PermissionUtil;
import com.common.util.SettingsUtil;
import com.common.widget.AnimatedExpandableListView;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.search.RegionPrt;
import com.branolio.xizhi.vo.RegionConfigVo;
import com.branolio.xizhi.vo.RegionMapConfigVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation ties the screen to RegionPrt, which getPresenter returns everywhere below.
 */
@RequiresPresenter(RegionPrt.class)
public class ChooseDistrictAct extends XZBeamDataActivity<RegionPrt, List> implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    // 当前定位的省、市
    private RegionConfigVo provinceConfig, cityConfig;
    // 省、市选择栏
    @BindView(R.id.choose_location_tv_current)
    TextView chooseLocationTvCurrent;
    @BindView(R.id.choose_location_tv_province)
    TextView chooseLocationTvProvince;
    @BindView(R.id.choose_location_tv_city)
    TextView chooseLocationTvCity;
    @BindView(R.id.choose_district_expandable_list)
    AnimatedExpandableListView chooseDistrictExpandableList;
    // 定位成功状态布局
    @BindView(R.id.location_success_layout)
    RelativeLayout locationSuccessLayout;
    // 定位失败时的设置入口
    @BindView(R.id.location_fail_setting)
    TextView locationFailSetting;
    // 定位失败状态布局
    @BindView(R.id.location_fail_layout)
    RelativeLayout locationFailLayout;

    // 定位Loading动画
    @BindView(R.id.location_loading)
    ImageView locationLoading;
    /**
     * Taken from the loading image's drawable in onCreate and started there. showLocationResult
     * stops it, whatever the result.
     */
    private AnimationDrawable loadingAnimation;

    // 不限地区View
    @BindView(R.id.choose_district_default)
    TextView chooseDistrictDefault;
    // 滚动容器
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    // 选项列表
    private List<RegionMapConfigVo> regionList = new ArrayList<>();
    // 当前选中选项
    private int selectedGroup = -1, selectedChild = -1;

    // 当前界面对象
    private ChooseDistrictAct activity;

    @BindView(R.id.current_choose_layout)
    RelativeLayout currentChooseLayout;

    /**
     * Only coarse location is requested. Request code 100 is the value onRequestPermissionsResult
     * checks.
     */
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 申请定位权限
        if (!PermissionUtil.hasLocationPermission(this)) {
            // The request is asynchronous. Its answer arrives in onRequestPermissionsResult after
            // onCreate has already finished.
            ActivityCompat.requestPermissions(this, locationPermissions, 100);
        }

        setContentView(R.layout.search_choose_district_activity);
        // Binding must follow setContentView, or the lookups fail. Every @BindView field stays
        // null until this runs.
        ButterKnife.bind(this);

        initTitleBar(this);
        setTitleBarType(0);
        setTitleBarClickListener(this);
        setTitle(R.string.choose_district_title);

        // Inner classes use this reference for inflation and for the analytics context.
        activity = this;

        //  定位Loading动画
        loadingAnimation = (AnimationDrawable) locationLoading.getDrawable();
        loadingAnimation.start();

        // Removing the built-in indicator leaves the arrow image drawn in getGroupView as the only
        // expand marker.
        chooseDistrictExpandableList.setGroupIndicator(null);
        chooseDistrictExpandableList.setOnChildClickListener(this);
        chooseDistrictExpandableList.setOnGroupClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results array can be empty when the permission dialog is cancelled, so the length is
        // checked before index 0 is read.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPresenter().loadLocation();
        }
    }

    /**
     * 隐藏当前选中地区布局
     */
    public void hideCurrentChoose() {
        currentChooseLayout.setVisibility(View.GONE);
    }

    public void hideDefaultChoice() {
        // 不限地区View
        chooseDistrictDefault.setVisibility(View.GONE);
    }

    /**
     * 显示目前选中的地区 *
     */
    public void showCurrentChoice(String regionName, int selectedGroup, int selectedChild) {

        // The indices are only stored here. The highlight in getRealChildView follows the next
        // time a child row is drawn.
        this.selectedGroup = selectedGroup;
        this.selectedChild = selectedChild;

        chooseLocationTvCurrent.setText(regionName);
        // A negative group, such as the -1 sent for a located or unlimited choice, colours the "no
        // limit" option with color_y_f. Any list choice returns it to color_3.
        if (selectedGroup < 0) {
            chooseDistrictDefault.setTextColor(getResources().getColor(R.color.color_y_f));
        } else {
            chooseDistrictDefault.setTextColor(getResources().getColor(R.color.color_3));
        }
    }

    /**
     * 显示定位结果 *
     */
    public void showLocationResult(int result, RegionConfigVo provinceConfig, RegionConfigVo cityConfig) {
        // On 200 the configs are kept, so the province and city labels can submit them later.
        // Their names are read at once, so both configs must be non-null on this path.
        if (result == 200) {
            this.provinceConfig = provinceConfig;
            this.cityConfig = cityConfig;
            // 设置定位结果文字
            chooseLocationTvProvince.setText(provinceConfig.name);
            chooseLocationTvCity.setText(cityConfig.name);
            // 显示定位成定位信息
            Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fading_in);
            locationSuccessLayout.startAnimation(fadeInAnim);
            locationSuccessLayout.setVisibility(View.VISIBLE);

            // The failure layout fades out while being hidden, matching the fade-in of the success
            // layout.
            Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fading_out);
            locationFailLayout.startAnimation(fadeOutAnim);
            locationFailLayout.setVisibility(View.GONE);
        } else if (result == 400) {
            // 显示定位失败布局
            locationSuccessLayout.setVisibility(View.GONE);
            locationFailLayout.setVisibility(View.VISIBLE);
        }
        // Runs for every result code, including any value other than 200 or 400, so the spinner
        // always stops and hides after a result.
        loadingAnimation.stop();
        locationLoading.setVisibility(View.GONE);

        // Brings the location area back into view at the top.
        scrollView.scrollTo(0, 0);
    }

    /**
     * 显示区域列表
     */
    public void showRegionList(int type, List<RegionMapConfigVo> district) {
        // On 300 the current list stays as it is. A type other than 200 or 300 also changes
        // nothing.
        if (type == 300) {
            return;
        } else if (type == 200) {
            // The list is kept by reference. The new adapter reads the outer regionList field, so
            // the click handlers and the row drawing all index this same list.
            this.regionList = district;
            Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fading_in);
            chooseDistrictExpandableList.startAnimation(fadeInAnim);
            chooseDistrictExpandableList.setAdapter(new DistrictListAdapter());
        }

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so only the animated toggle runs and the list view's
        // default expand does not.
        if (chooseDistrictExpandableList.isGroupExpanded(groupPosition)) {
            chooseDistrictExpandableList.collapseGroupWithAnimation(groupPosition);
        } else {
            chooseDistrictExpandableList.expandGroupWithAnimation(groupPosition);
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index straight into regionList. Tapping the second city of the first province,
        // for example, submits that city's regionId and name with group 0 and child 1, which
        // showCurrentChoice can later highlight.
        getPresenter().submitSelection(regionList.get(groupPosition).city.get(childPosition).regionId,
                regionList.get(groupPosition).city.get(childPosition).name,
                groupPosition, childPosition);
        // Analytics record both the province name and the city name of the tapped row.
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("点击的省份", regionList.get(groupPosition).name);
        eventMap.put("点击的城市", regionList.get(groupPosition).city.get(childPosition).name);
        TCAgent.onEvent(activity, "地区", "每个地方的点击", eventMap);
        return true;
    }

    /**
     * 区域列表
     */
    private class DistrictListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // A province's child count is the size of its city list.
            return regionList.get(groupPosition).city.size();
        }

        @Override
        public int getGroupCount() {
            return regionList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return regionList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return regionList.get(groupPosition).city.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            // Standard row recycling: the holder is created once per inflated view and kept in its
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_choose_industry_child_item, parent, false);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            String childText = regionList.get(groupPosition).city.get(childPosition).name;
            childViewHolder.childText.setText(childText);

            // Both indices must match. While selectedGroup is -1, no child row is highlighted.
            if (selectedGroup == groupPosition && selectedChild == childPosition) {
                childViewHolder.childText.setTextColor(getResources().getColor(R.color.color_y_f));
            } else {
                childViewHolder.childText.setTextColor(getResources().getColor(R.color.color_3));
            }

            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_choose_industry_group_item, parent, false);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            String groupText = regionList.get(groupPosition).name;

            groupViewHolder.groupText.setText(groupText);

            // An expanded group shows the group_close image and a collapsed one shows group_open.
            if (isExpanded) {
                groupViewHolder.arrowIcon.setBackgroundResource(R.drawable.group_close);
            } else {
                groupViewHolder.arrowIcon.setBackgroundResource(R.drawable.group_open);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches the group row's lookups so recycled rows skip findViewById.
     */
    private static class GroupViewHolder {
        public GroupViewHolder(View view) {
            this.groupText = (TextView) view.findViewById(R.id.tv_group);
            this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_right);
        }

        private TextView groupText;
        private ImageView arrowIcon;
    }

    /**
     * Caches the child row's lookups so recycled rows skip findViewById.
     */
    private static class ChildViewHolder {
        public ChildViewHolder(View view) {
            this.childText = (TextView) view.findViewById(R.id.tv_child);
            this.lineIcon = (ImageView) view.findViewById(R.id.iv_line);
        }

        private TextView childText;
        private ImageView lineIcon;
    }

    @Override
    public void onBackPressed() {
        // Back is handled only by the presenter's cancel. The default back behaviour is not called
        // here.
        getPresenter().cancel();
    }

    @Override
    @OnClick({R.id.common_title_bar_ib_left, R.id.choose_location_tv_province, R.id.choose_location_tv_city, R.id.location_fail_setting, R.id.choose_district_default})
    public void onClick(View view) {
        // One handler serves every bound view, and each case is told apart by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.choose_location_tv_city:
                // cityConfig stays null until a location result of 200, so a tap before that does
                // nothing.
                if (cityConfig != null) {
                    getPresenter().submitSelection(cityConfig.regionId, cityConfig.name, -1, -1);
                    TCAgent.onEvent(activity, "地区筛选", "定位地点的次数");
                }
                break;
            case R.id.choose_location_tv_province:
                // provinceConfig follows the same rule as the city: no submission until a location
                // result of 200 has set it.
                if (provinceConfig != null) {
                    getPresenter().submitSelection(provinceConfig.regionId, provinceConfig.name, -1, -1);
                    TCAgent.onEvent(activity, "地区筛选", "定位地点的次数");
                }
                break;
            case R.id.location_fail_setting:
                // This option is reachable from the failure layout, where the user can grant the
                // missing permission.
                SettingsUtil.openAppSettings(this);
                break;
            case R.id.choose_district_default:
                // Region id 0 with a fixed label and -1 positions. The negative group marks no
                // list cell as selected.
                getPresenter().submitSelection(0, "全国", -1, -1);
                TCAgent.onEvent(activity, "地区筛选", "不限地区的点击次数");
                break;
            default:
                break;
        }
    }
}
