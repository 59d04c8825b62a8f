/*
 * Builds the home screen: a title bar button, a row of hot search words, a row of category actions
 * and two lists of search items, the last three filled at runtime from array resources and
 * layouts. Taps reach onClick through the view binding or come back through the small listener
 * classes, which hand over the item's icon resource id or hot-word object; the fragment maps these
 * to presenter calls and analytics events, with user type codes gating some targets. Views must be
 * bound in onCreateView before onViewCreated builds the lists, and the refresh animation runs from
 * a change-some tap until showHotWords is called.
 */
package com.branolio.xizhi.company;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.basepage.XZDataFragment;
import com.branolio.xizhi.controler.HomeFPrt;
import com.branolio.xizhi.vo.SeekMiddleVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
@RequiresPresenter(HomeFPrt.class)
public class CompanyFragment extends XZDataFragment<HomeFPrt, List<SeekMiddleVo>> implements View.OnClickListener,ObjectCallback,IntCallback {

    @BindView(R.id.ibTitleBarRight)
    ImageButton ibTitleBarRight;
    @BindView(R.id.llHotWord)
    LinearLayout llHotWord;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.llSectionSearch)
    LinearLayout llSectionSearch;
    @BindView(R.id.llNearbySearch)
    LinearLayout llNearbySearch;


    // 换一批动画
    private Animatable refreshAnimation;

    public CompanyFragment() {
    }

    public static CompanyFragment newInstance() {
        Bundle args = new Bundle();

        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindActivity(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.company_fragment, container, false);
        // Binding must happen here, before onViewCreated, because initSearchSections reads
        // ivRefresh and the item containers.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSearchSections();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before onCreateView and after the view is destroyed, so the toggle
        // only applies while a view exists; hidden means GONE, which also frees its layout space.
        if(getView() != null)
            getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
    }

    // user type codes: 601 tourist, 602 member, 603 membership unavailable
    @OnClick({R.id.ibTitleBarRight, R.id.llChangeSome, R.id.rlSearchBox})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llChangeSome:
                // A reload starts only when the animation exists and is idle, so taps while a load
                // is pending are ignored; showHotWords stops it again.
                if (refreshAnimation != null && !refreshAnimation.isRunning()) {
                    refreshAnimation.start();
                    getPresenter().loadHotWords();
                }
                break;
            case R.id.ibTitleBarRight:
                // Code 601 goes to login; every other code, including 603, opens the message list.
                if( 601 == getPresenter().getUserType()){
                    getPresenter().openLogin();
                }else
                    getPresenter().openMessages();
                break;
            case R.id.rlSearchBox:
                // Type 0 is the general search, the same value handleCategory falls back to for an
                // unknown icon.
                getPresenter().openSearch(0);
                TCAgent.onEvent(this.getActivity(),"首页","全部搜索框");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {


        // Only status 601 resets the icon here; for every status the presenter is then asked to
        // check messages.
        switch (status){
            case 601:
                ibTitleBarRight.setImageResource(R.drawable.alarm);

                break;
            default:
                break;
        }
        this.getPresenter().checkMessages(status);
    }

    @Override
    public void onLoaded(Object data) {
        // Loaded data is passed straight back to the presenter rather than handled in the
        // fragment.
        this.getPresenter().onStatusChanged(data);
    }

    public void updateAlarmIcon(boolean hasNew){
        ibTitleBarRight.setImageResource(hasNew?R.drawable.alarm_hasnew:R.drawable.alarm);
    }

    private void initSearchSections() {
        // The cast needs ivRefresh's drawable to be Animatable, or it throws ClassCastException;
        // stopping it first lets a later change-some tap see isRunning() as false.
        refreshAnimation = (Animatable) ivRefresh.getDrawable();
        refreshAnimation.stop();

        populateActions();

        // Both search lists use the same builder, each fed four parallel arrays indexed by
        // position.
        addSearchItems(llSectionSearch,
                R.array.company_fragment_section_search_icon,
                R.array.company_fragment_section_search_title,
                R.array.company_fragment_section_search_hint,
                R.array.company_fragment_section_search_expense);


        addSearchItems(llNearbySearch,
                R.array.company_fragment_nearby_search_icon,
                R.array.company_fragment_nearby_search_title,
                R.array.company_fragment_nearby_search_hint,
                R.array.company_fragment_nearby_search_expense);
    }


    private void populateActions() {

        Resources resources = getResources();
        String[] titls = resources.getStringArray(R.array.company_fragment_actions_title);
        TypedArray icons = resources.obtainTypedArray(R.array.company_fragment_actions_icon);

        // The count comes from the icon array, so the title array needs at least as many entries
        // or titls[i] throws ArrayIndexOutOfBoundsException.
        final int N = icons.length();

        for (int i=0; i< N; i++) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.company_fragment_category_action_item, llActions, false);
            ImageView ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            // An entry without a resource yields 0, which handleCategory treats as unknown and
            // maps to search type 0.
            int iconRes = icons.getResourceId(i, 0);
            ivIcon.setImageResource(iconRes);

            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(titls[i]);



            // The icon resource id doubles as the action key that handleCategory switches on.
            itemView.setOnClickListener(CategoryClickListener.create(this, iconRes));
            llActions.addView(itemView);
        }

        // Recycled only after the loop, since the TypedArray must not be read once recycled.
        icons.recycle();

    }

    /**
     * Called by CategoryClickListener with the icon id captured when the item was built.
     */
    final void onCategoryClick(int drawableResId, View v) {
        handleCategory(drawableResId);
    }

    private void handleCategory(int resId) {

        int searchType = 0;

        // Example: the action_legal icon sets searchType 2 and logs its event; any unlisted id
        // keeps 0 and opens the general search with no event.
        switch (resId) {
            case R.drawable.action_comname:
                searchType = 1;
                TCAgent.onEvent(this.getActivity(),"首页","企业名搜索");

                break;
            case R.drawable.action_legal:
                searchType = 2;
                TCAgent.onEvent(this.getActivity(),"首页","法人股东搜索");

                break;
            case R.drawable.action_senior:
                searchType = 3;
                TCAgent.onEvent(this.getActivity(),"首页","高管搜索");

                break;
            case R.drawable.action_contacts:
                searchType = 4;
                TCAgent.onEvent(this.getActivity(),"首页","联系方式搜索");


                break;
            case R.drawable.action_business_scope:
                searchType = 5;
                TCAgent.onEvent(this.getActivity(),"首页","经营范围搜索");

                break;
            default:
                break;
        }

        getPresenter().openSearch(searchType);
    }


    public void showHotWords(List<SeekMiddleVo> data) {
        // Null or empty data leaves the current words on screen but still falls through to stop
        // the animation.
        if (data != null && !data.isEmpty()) {
            llHotWord.removeAllViews();

            final int N = data.size();
            for (int i=0; i<N; i++) {
                SeekMiddleVo vo = data.get(i);

                // Items are skipped while the fragment has no activity, since inflating needs its
                // context.
                if(getActivity() == null ) continue;

                TextView text = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.company_fragment_hotword_item_layout, llHotWord, false);
                text.setText(vo.hotWord);
                text.setOnClickListener(HotWordClickListener.create(this, vo));

                // Only the last word gets new params, MATCH_PARENT height and side margins from
                // space_a_1; the others keep the params from inflating against llHotWord.
                if(i == N-1){
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.leftMargin = (int)getResources().getDimension(R.dimen.space_a_1);
                    lp.rightMargin = (int)getResources().getDimension(R.dimen.space_a_1);
                    text.setLayoutParams(lp);
                }

                llHotWord.addView(text);
            }
        }

        // Stopping here ends the animation started in onClick, whatever data arrived.
        if (refreshAnimation != null && refreshAnimation.isRunning()){
            refreshAnimation.stop();
        }
    }


    void onHotWordClick(SeekMiddleVo vo, View v){
        searchHotWord(vo);
    }

    private void searchHotWord(SeekMiddleVo vo) {
        // The company opened is the one behind the hot word, identified by comGuid; the word
        // itself goes out as an event parameter.
        getPresenter().openCompanyInfo(vo.comGuid);
        // 统计热搜次数
        Map<String, String> map = new HashMap<String, String>();
        map.put("热搜词",vo.hotWord);
        TCAgent.onEvent(this.getActivity(),"首页","热搜词",map);
    }

    private void addSearchItems(LinearLayout container, @ArrayRes int iconRes,
                                @ArrayRes int titleRes, @ArrayRes int hintRes,
                                @ArrayRes int expenseRes) {

        Resources res = getResources();

        String[] titles = res.getStringArray(titleRes);
        String[] hints = res.getStringArray(hintRes);
        String[] expenses = res.getStringArray(expenseRes);
        TypedArray icons = res.obtainTypedArray(iconRes);


        // N comes from the icon array; titles, hints and expenses must each have at least N
        // entries.
        final int N = icons.length();

        for (int i=0; i<N; i++) {
            // The icon id is both the displayed image and the key handleNearbyAction switches on;
            // an entry without a resource gives 0, which no case matches, so that item does
            // nothing.
            int id = icons.getResourceId(i, 0);

            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.company_fragment_search_action_item, container, false);

            ImageView ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            ivIcon.setImageResource(id);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(titles[i]);
            TextView tvHint = (TextView) itemView.findViewById(R.id.tvHint);
            tvHint.setText(hints[i]);
            TextView tvExpense = (TextView) itemView.findViewById(R.id.tvExpense);
            tvExpense.setText(expenses[i]);

            // Items in both containers are routed to onNearbyClick, whichever list they sit in.
            itemView.setOnClickListener(SearchItemClickListener.create(this, id));
            container.addView(itemView);
        }

        icons.recycle();
    }


    void onNearbyClick(int rawId, View clickedButton){
        handleNearbyAction(rawId);
    }

    private void handleNearbyAction(int rawId) {
        // Radius arguments are the kilometre figure times 1000, e.g. 16000 for the 16 km item;
        // openChooser gets 1 for area, 2 for trade and, via openMultiDimension, 3; unknown ids do
        // nothing.
        switch (rawId) {
            case R.drawable.action_16km:
                getPresenter().openMap(16000);
                TCAgent.onEvent(this.getActivity(),"首页","周边企业16km");
                break;
            case R.drawable.action_6km:
                getPresenter().openMap(6000);
                TCAgent.onEvent(this.getActivity(),"首页","周边企业6km");
                break;
            case R.drawable.action_30km:
                checkNearbyAccess();
                TCAgent.onEvent(this.getActivity(),"首页","周边企业30km");
                break;
            case R.drawable.action_multi_dimensions:

                openMultiDimension();

                TCAgent.onEvent(this.getActivity(),"首页","更多维度");
                break;

            case R.drawable.action_area:

                getPresenter().openChooser(1);

                TCAgent.onEvent(this.getActivity(),"首页","按地区搜索");
                break;
            case R.drawable.action_trade:

                getPresenter().openChooser(2);

                TCAgent.onEvent(this.getActivity(),"首页","按行业搜索");
                break;
            default:
                break;
        }
    }


    private void openMultiDimension(){
        // Only 602 reaches the chooser; 601 goes to login, 603 gets a toast, and any other code
        // does nothing.
        int userType = getPresenter().getUserType();
        if(601 == userType)
            getPresenter().openLogin();
        else if(603 == userType)
            Toast.makeText(this.getActivity(),"现在无法注册新会员", Toast.LENGTH_SHORT).show();
        else if(602 == userType)
            getPresenter().openChooser(3);
    }


    private void checkNearbyAccess(){
        // Same gating as openMultiDimension, but a 602 user gets the map with a 30000 radius.
        int userType = getPresenter().getUserType();
        if(601 == userType)
            getPresenter().openLogin();
        else if(603 == userType)
            Toast.makeText(this.getActivity(),"现在无法注册新会员",Toast.LENGTH_SHORT).show();
        else if(602 == userType)
            getPresenter().openMap(30000);
    }
}
