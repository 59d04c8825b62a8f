/*
 * Drives a discovery screen with two tabs: a daily paper view and a ranked plate list that can be
 * filtered by tag. The paper view holds two pull-to-refresh lists, top and bottom. Each is built
 * the same way, with a spacer header, a paper header, an optional calendar footer and an adapter
 * over the same article list, and every update goes to whichever list is VISIBLE. Requests go
 * through the ArticleListPrt presenter, and results arrive through the public methods such as
 * onPaperLoaded, onPlateLoaded, refreshItem and onPraiseResult. onViewCreated builds the lists,
 * requests data and then attaches listeners, and scroll listeners slide the title bar away and
 * show a switch button in its place.
 */
package com.branolio.xizhi.paper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.calendar.CompactCalendarView;
import com.common.util.ChineseNumberUtil;
import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.NetworkChecker;
import com.common.util.NotificationUtil;
import com.common.util.ScreenUtil;
import com.common.util.ToastUtil;
import com.common.widget.BezierView;
import com.common.widget.FilterDialog;
import com.common.widget.FixedVerticalListView;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZDataFragment;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.common.ShareActivity;
import com.branolio.xizhi.controler.article.ArticleListPrt;
import com.branolio.xizhi.paper.adapter.PaperArticleAdapter;
import com.branolio.xizhi.paper.adapter.RollArticleAdapter;
import com.branolio.xizhi.vo.ShareVo;
import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.branolio.xizhi.vo.article.PaperRelaComVo;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshBase;
import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发现页
 */
@RequiresPresenter(ArticleListPrt.class)
public class FindFragment extends XZDataFragment<ArticleListPrt, List>
        implements RadioGroup.OnCheckedChangeListener, ObjectCallback {

    /**
     * Column headers passed to both calendars through setDayColumnNames: seven entries in
     * Sunday-first order, which matches setShouldShowMondayAsFirstDay(false).
     */
    private static final String[] weekDayNames = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Replaced by startTopRotate on each call; postStopTopRotate only schedules an end when it is
     * non-null.
     */
    private ObjectAnimator topRotateAnimator;
    private ObjectAnimator bottomRotateAnimator;
    @BindView(R.id.paper_iv_switch)
    ImageButton paperIvSwitch;
    @BindView(R.id.paper_tv_before)
    TextView paperTvBefore;
    @BindView(R.id.paper_tv_filter)
    TextView paperTvFilter;
    @BindView(R.id.paper_index_ib_filter)
    ImageButton paperIndexIbFilter;
    @BindView(R.id.paper_index_rb_morning)
    RadioButton paperIndexRbMorning;
    @BindView(R.id.paper_index_rb_plate)
    RadioButton paperIndexRbPlate;
    @BindView(R.id.paper_index_group)
    RadioGroup paperIndexGroup;
    @BindView(R.id.paper_index_bar_layout)
    RelativeLayout paperIndexBarLayout;
    /**
     * Its inner ListView becomes topListView in setupTopList; setTopVisibility toggles the pull
     * layout, this list and that ListView together.
     */
    @BindView(R.id.paper_index_morning_list_top)
    PullToRefreshListView paperLoadMoreListTop;
    @BindView(R.id.paper_index_morning_list_bottom)
    PullToRefreshListView paperLoadMoreListBottom;
    @BindView(R.id.ptr_frame_refresh_layout_top)
    PtrClassicFrameLayout ptrFrameRefreshLayoutTop;
    @BindView(R.id.ptr_frame_refresh_layout_bottom)
    PtrClassicFrameLayout ptrFrameRefreshLayoutBottom;
    /**
     * Wraps plateListView; its footer carries the plate tab's load-more state, set in
     * onPlateLoaded and loadMoreScrollListener.
     */
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.paper_index_plate_list)
    FixedVerticalListView plateListView;
    @BindView(R.id.no_network_layout)
    RelativeLayout noNetworkLayout;
    @BindView(R.id.paper_list_layout)
    FrameLayout paperListLayout;
    @BindView(R.id.paper_switch_layout)
    RelativeLayout paperSwitchLayout;
    @BindView(R.id.retry)
    TextView retry;
    ImageView topRefreshIcon;
    ImageView bottomRefreshIcon;
    /**
     * State for a refresh or load-more in flight. No code in this class sets these flags true:
     * finishLoadMore and finishRefresh only read and clear them, so whatever starts a request must
     * set the pending flag and, for the top list, topRefreshing or topLoadingMore.
     */
    boolean topRefreshing;
    boolean topLoadingMore;
    boolean loadMorePending = false;
    boolean refreshPending = false;
    /**
     * Set when a tag is picked, so the next successful onPlateLoaded replaces the plate data
     * instead of appending to it; onPlateLoaded resets it.
     */
    private boolean tagChanged = false;
    ListView topListView;
    ListView bottomListView;
    private TextView topMonthText;
    private TextView bottomMonthText;
    private TextView topLoadTipText;
    private TextView bottomLoadTipText;
    private ImageView topPicView;
    private ImageView bottomPicView;
    private TextView topContentText;
    private TextView bottomContentText;
    private TextView topWeekText;
    private TextView bottomWeekText;
    private TextView topDateText;
    private TextView bottomDateText;
    private TextView topBriefText;
    private TextView bottomBriefText;
    private PaperArticleAdapter topAdapter;
    private PaperArticleAdapter bottomAdapter;
    private RollArticleAdapter plateAdapter;
    private CompactCalendarView topCalendarView;
    private CompactCalendarView bottomCalendarView;
    /**
     * The one list object handed to both PaperArticleAdapter constructors.
     */
    private List<PaperArticleVo> articles = new ArrayList<>();
    /**
     * Tag captions for the filter dialog, replaced by reference in setTagNames; a tag click looks
     * up its name in this list by position.
     */
    private List<String> tagNames = new ArrayList<>();
    /**
     * Days passed to setClickableList on the calendar footer, taken from the last loaded paper.
     */
    private List<String> validDays = new ArrayList<>();
    /**
     * Both values are in seconds and are multiplied by 1000L before formatting. A prevTimestamp of
     * 0 means there is no earlier paper, and updateCalendarDate then disables load-more.
     */
    int prevTimestamp = 0;
    int nextTimestamp = 0;
    /**
     * Kept after creation so showFilterDialog can reuse it; a tag pick sets it back to null, so
     * the next open builds a new dialog from the current tagNames.
     */
    private FilterDialog filterDialog;
    /**
     * Once a tag click sets this, loadMoreHandler pages through searchArticles with it instead of
     * loadMore; nothing in this class clears it.
     */
    private String selectedTag;
    /**
     * Date of the shown paper in seconds; 0 leaves the header's date and week text as they are.
     */
    private int paperDate = 0;
    private BezierView topBezierView;
    private BezierView bottomBezierView;
    private FrameLayout topBezierLayout;
    /**
     * Curve geometry measured in the top-list branch of bindPaperHeader and reused by its
     * bottom-list branch; these values stay 0 until the top branch has run once.
     */
    private int bezierBaseY = 0;
    private int screenWidth = 0;
    private int bezierLayoutHeight = 0;
    private int screenHeight = 0;
    private LinearLayout topDateLayout;
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // position indexes tagNames directly, the same list the dialog's TagAdapter was built
            // on.
            selectedTag = tagNames.get(position);
            //2.显示列表
            getPresenter().searchArticles(selectedTag);
            //3.收集埋点
            TCAgent.onEvent(getActivity(), "榜单标签", "每个榜单标签的点击");
            // Makes the coming onPlateLoaded replace the list rather than append the search
            // results to it.
            tagChanged = true;
            //4.销毁对话框
            filterDialog.dismiss();
            // Clearing the reference forces showFilterDialog to build a fresh dialog on the next
            // open.
            filterDialog = null;
            return true;
        }
    };
    private CompactCalendarView.a calendarListener = new CompactCalendarView.a() {
        @Override
        public void a(long timestamp) {
            // The calendar gives milliseconds and the presenter takes whole seconds:
            // 1,500,000,000,000 ms becomes 1,500,000,000 after integer division.
            getPresenter().loadArticleByTime((int) (timestamp / 1000));
        }

        @Override
        public void a(Date dateClicked) {

        }
    };
    /**
     * Slides the title bar back in while the first visible row is position 0 (the spacer header)
     * and out once the list scrolls past it. Every onScroll callback starts a new 300 ms animation
     * from the bar's current offset.
     */
    private AbsListView.OnScrollListener topScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            final View firstChild = view.getChildAt(firstVisibleItem);
            if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                //顶部
                animateTopBar(true);
            }
            if (firstVisibleItem >= 1) {
                animateTopBar(false);
            } else {
                animateTopBar(true);
            }


        }
    };
    /**
     * Same behaviour as topScrollListener, for the bottom paper list.
     */
    private AbsListView.OnScrollListener bottomScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            final View firstChild = view.getChildAt(firstVisibleItem);
            if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                //顶部
                animateTopBar(true);
            }
            if (firstVisibleItem >= 1) {
                animateTopBar(false);
            } else {
                animateTopBar(true);
            }


        }
    };
    /**
     * Scroll listener for the plate list: the same bar logic with a linear interpolator, plus a
     * reset of the load-more footer near the end of the list.
     */
    private AbsListView.OnScrollListener loadMoreScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            final View firstChild = view.getChildAt(firstVisibleItem);
            if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                //顶部
                animateTopBarLinear(true);
            }
            if (firstVisibleItem >= 1) {
                animateTopBarLinear(false);
            } else {
                animateTopBarLinear(true);
            }

            //底部
            if (firstVisibleItem + visibleItemCount < totalItemCount - 1) {
                loadMoreListViewContainer.loadMoreFinish(false, true);
                loadMoreListViewContainer.setChangeFooterBg(R.color.color_f3);
            }
        }
    };
    /**
     * position counts the header rows and reaches the presenter unchanged. A tap on a header or
     * footer row gives null from getItemAtPosition, and the null check skips it.
     */
    private AdapterView.OnItemClickListener topItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperArticleVo vo = (PaperArticleVo) parent.getItemAtPosition(position);
            if (vo != null && vo.pageUrl != null) {
                getPresenter().openArticleDetail(vo.pageUrl, vo.paperId, true, position, vo.getMePraise());
            }
        }
    };
    private AdapterView.OnItemClickListener bottomItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperArticleVo vo = (PaperArticleVo) parent.getItemAtPosition(position);
            if (vo != null && vo.pageUrl != null) {
                getPresenter().openArticleDetail(vo.pageUrl, vo.paperId, true, position, vo.getMePraise());
            }
        }
    };
    /**
     * Passes false where the paper lists pass true, and uses the url and rollId fields of a
     * RollArticleVo. position includes the single spacer header, which updatePlateItem subtracts.
     */
    private AdapterView.OnItemClickListener plateItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RollArticleVo vo = (RollArticleVo) parent.getItemAtPosition(position);
            if (vo != null && vo.url != null) {
                getPresenter().openArticleDetail(vo.url, vo.rollId, false, position, vo.getMePraise());
            }
        }
    };
    /**
     * Shared by both paper adapters (see bindListeners). position is an adapter index here, so the
     * adapter of the visible list is chosen and no header offset is applied.
     */
    private PaperArticleAdapter.OnArticleClickListener topPraiseListener = new PaperArticleAdapter.OnArticleClickListener() {
        @Override
        public void onPraiseClick(int position) {
            PaperArticleVo vo = (PaperArticleVo) (topListView.getVisibility() == View.VISIBLE ? topAdapter : bottomAdapter).getItem(position);
            getPresenter().favoriteArticle(vo.paperId, position);
        }
    };
    /**
     * Like topPraiseListener, resolves the item from whichever paper list is visible and shares
     * that item's page URL and title.
     */
    private PaperArticleAdapter.OnShareClickListener topShareListener = new PaperArticleAdapter.OnShareClickListener() {
        @Override
        public void onShareClick(int position) {
            PaperArticleVo vo = (PaperArticleVo) (topListView.getVisibility() == View.VISIBLE ? topAdapter : bottomAdapter).getItem(position);
            sharePaper(vo.pageUrl, vo.paperTitle);
        }
    };
    private PaperArticleAdapter.OnRelaComClickListener topCompanyListener = new PaperArticleAdapter.OnRelaComClickListener() {
        @Override
        public void onRelaComClick(int position, int comPosition) {
            PaperArticleVo vo = (PaperArticleVo) (topListView.getVisibility() == View.VISIBLE ? topAdapter : bottomAdapter).getItem(position);
            // comPosition indexes the related-company list of the chosen article; the company's
            // comGuId is what the presenter opens.
            PaperRelaComVo comVo = vo.getRelatinComs().get(comPosition);
            //跳转到公司信息界面
            getPresenter().openCompany(comVo.comGuId);
            TCAgent.onEvent(getActivity(), "晨报","关联企业");
        }
    };
    /**
     * Adds no behaviour of its own; onPraiseResult hands it to the visible adapter before
     * redrawing a praised row.
     */
    private PaperArticleAdapter.OnCloseListener praiseItemListener = new PaperArticleAdapter.OnCloseListener() {
    };
    /**
     * Shared by the before-paper text in both headers and the before-month text in both calendar
     * footers.
     */
    private View.OnClickListener beforePaperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().openPaperPreview();
            TCAgent.onEvent(getActivity(),"晨报","底部往日晨报");
        }
    };
    /**
     * Built from this fragment and installed on the pull layouts and pull lists in bindListeners.
     */
    private PtrHandler topPtrHandler = new FindFragmentTopPtrHandler(this);
    private PtrHandler bottomPtrHandler = new FindFragmentBottomPtrHandler(this);
    private PullToRefreshBase.OnRefreshListener2 topRefreshListener = new FindFragmentTopRefreshListener(this);
    private PullToRefreshBase.OnRefreshListener2 bottomRefreshListener = new FindFragmentBottomRefreshListener(this);

    /**
     * Plate-list load-more: after a tag has been chosen it repeats searchArticles for that tag;
     * otherwise it asks the presenter for the next page through loadMore.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer container) {
            if (!TextUtils.isEmpty(selectedTag)) {
                getPresenter().searchArticles(selectedTag);
            } else {
                getPresenter().loadMore();
            }
        }
    };

    /**
     * Uses an empty arguments bundle, because the fragment reads no parameters.
     */
    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the XZDataFragment base before any view exists.
        bindActivity(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; everything in onViewCreated
        // depends on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters. setupListViews creates topListView, bottomListView and both adapters,
        // which bindListeners dereferences, so it must run first; data is requested before the
        // listeners are attached.
        super.onViewCreated(view, savedInstanceState);
        setupListViews();
        loadInitialData();
        bindListeners();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.paper_index_rb_morning:
                showMorningList();
                TCAgent.onEvent(getActivity(), "晨报", "晨报");
                break;
            case R.id.paper_index_rb_plate:
                TCAgent.onEvent(getActivity(), "晨报", "榜单");
                boolean connected = NetworkChecker.isConnected(getActivity());
                if (!connected) {
                    showNoNetwork();
                } else {
                    getPresenter().resetTab();
                    showPlateList();
                }
                break;
        }
    }

    /**
     * Must run before bindListeners, which relies on the list and adapter fields set here.
     */
    private void setupListViews() {
        setupTopList();
        setupBottomList();
        setupPlateList();
    }

    private void setupTopList() {
        topListView = paperLoadMoreListTop.getRefreshableView();
        // Load-more stays off until a paper arrives; onPaperLoaded and updateCalendarDate switch
        // it on.
        paperLoadMoreListTop.setCanLoadMore(false);

        addTopHeaders(topListView);
        // The calendar footer is added only when the device is connected at setup. If it is
        // skipped, topCalendarView stays null and updateCalendarDate returns early for this list.
        if (NetworkChecker.isConnected(getActivity())) {
            addTopFooter(topListView);
        }

        setTopAdapter(topListView);
    }

    /**
     * Mirror of setupTopList, except that the bottom list's load-more flag is not switched off
     * here.
     */
    private void setupBottomList() {
        bottomListView = paperLoadMoreListBottom.getRefreshableView();

        addBottomHeaders(bottomListView);
        if (NetworkChecker.isConnected(getActivity())) {
            addBottomFooter(bottomListView);
        }

        setBottomAdapter(bottomListView);
    }

    /**
     * Gives the plate list the library's default footer and a plain spacer as tall as the title
     * bar, so the first row starts below the bar. This is the one header that updatePlateItem
     * subtracts.
     */
    private void setupPlateList() {
        loadMoreListViewContainer.useDefaultFooter();

        View v = new View(getActivity());
        v.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.title_bar_height)));
        plateListView.addHeaderView(v);
    }

    /**
     * Adds two headers in this order: a spacer as tall as the title bar, then the paper header
     * view. This pair is why refreshItem subtracts 2 from list positions.
     */
    private void addTopHeaders(ListView listView) {
        View v = new View(getActivity());

        v.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.title_bar_height)));

        v.setBackgroundColor(getResources().getColor(R.color.color_f3));

        listView.addHeaderView(v);

        // Inflated with no parent, so the ListView supplies the layout params when the view is
        // added as a header.
        View headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.paper_head_view_layout, null);
        topPicView = (ImageView) headerView.findViewById(R.id.paper_index_top_pic);
        topRefreshIcon = (ImageView) headerView.findViewById(R.id.paper_refreshing);
        topContentText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper_content);
        topWeekText = (TextView) headerView.findViewById(R.id.morning_paper_tv_week);
        topDateText = (TextView) headerView.findViewById(R.id.morning_paper_tv_date);
        topBriefText = (TextView) headerView.findViewById(R.id.paper_index_tv_brief);

        TextView beforePaperText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper);
        beforePaperText.setOnClickListener(beforePaperClickListener);

        // Only the top header keeps its Bezier layout and date layout; bindPaperHeader measures
        // them for the curve that both lists use.
        topBezierView = (BezierView) headerView.findViewById(R.id.bezier_view);
        topBezierLayout = (FrameLayout) headerView.findViewById(R.id.bezier_layout);
        topDateLayout = (LinearLayout) headerView.findViewById(R.id.date_layout);
        listView.addHeaderView(headerView);
    }


    /**
     * Adds the same two headers as addTopHeaders and fills the bottom fields, but keeps neither
     * the Bezier layout nor the date layout.
     */
    private void addBottomHeaders(ListView listView) {
        View v = new View(getActivity());
        v.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.title_bar_height)));
        v.setBackgroundColor(getResources().getColor(R.color.color_f3));
        listView.addHeaderView(v);

        View headerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.paper_head_view_layout, null);
        bottomPicView = (ImageView) headerView.findViewById(R.id.paper_index_top_pic);
        bottomRefreshIcon = (ImageView) headerView.findViewById(R.id.paper_refreshing);
        bottomContentText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper_content);
        bottomWeekText = (TextView) headerView.findViewById(R.id.morning_paper_tv_week);
        bottomDateText = (TextView) headerView.findViewById(R.id.morning_paper_tv_date);
        bottomBriefText = (TextView) headerView.findViewById(R.id.paper_index_tv_brief);

        TextView beforePaperText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper);
        beforePaperText.setOnClickListener(beforePaperClickListener);

        bottomBezierView = (BezierView) headerView.findViewById(R.id.bezier_view);
        listView.addHeaderView(headerView);
    }

    /**
     * Inflates the calendar footer with attachToRoot false, so the parent only supplies layout
     * params. It then sets up the calendar with a Chinese locale, Sunday-first columns and the
     * shared calendarListener, and adds it with addFooterView.
     */
    private void addTopFooter(ListView listView) {
        View loadMoreView = LayoutInflater.from(getActivity()).inflate(
                R.layout.paper_index_morning_calendar_footer, topListView, false);

        topMonthText = (TextView) loadMoreView.findViewById(R.id.calendar_tv_month);
        TextView beforeMonth = (TextView) loadMoreView.findViewById(R.id.calendar_tv_before);
        beforeMonth.setOnClickListener(beforePaperClickListener);

        topLoadTipText = (TextView) loadMoreView.findViewById(R.id.paper_footer_load_tip);
        topCalendarView = (CompactCalendarView) loadMoreView.findViewById(R.id.calendar_view);
        topCalendarView.setLocale(Locale.CHINESE);

        topCalendarView.setUseThreeLetterAbbreviation(true);
        topCalendarView.a(false);
        topCalendarView.setShouldShowMondayAsFirstDay(false);
        topCalendarView.setDayColumnNames(weekDayNames);
        topCalendarView.setListener(calendarListener);

        listView.addFooterView(loadMoreView);
    }

    /**
     * Same as addTopFooter, for the bottom list; topListView is passed as the inflate parent and
     * used only to build layout params, because attachToRoot is false.
     */
    private void addBottomFooter(ListView listView) {
        View loadMoreView = LayoutInflater.from(getActivity()).inflate(
                R.layout.paper_index_morning_calendar_footer, topListView, false);

        bottomMonthText = (TextView) loadMoreView.findViewById(R.id.calendar_tv_month);
        TextView beforeMonth = (TextView) loadMoreView.findViewById(R.id.calendar_tv_before);
        beforeMonth.setOnClickListener(beforePaperClickListener);

        bottomLoadTipText = (TextView) loadMoreView.findViewById(R.id.paper_footer_load_tip);
        bottomCalendarView = (CompactCalendarView) loadMoreView.findViewById(R.id.calendar_view);
        bottomCalendarView.setLocale(Locale.CHINESE);

        bottomCalendarView.setUseThreeLetterAbbreviation(true);
        bottomCalendarView.a(false);
        bottomCalendarView.setShouldShowMondayAsFirstDay(false);
        bottomCalendarView.setDayColumnNames(weekDayNames);
        bottomCalendarView.setListener(calendarListener);

        listView.addFooterView(loadMoreView);
    }

    /**
     * Asks the presenter for both the paging load and loadAllArticles; the results arrive through
     * the public callbacks further down.
     */
    private void loadInitialData() {
        getPresenter().loadMore();
        getPresenter().loadAllArticles();
    }

    private void bindListeners() {
        // Tab changes are handled by this fragment's onCheckedChanged.
        paperIndexGroup.setOnCheckedChangeListener(this);

        topListView.setOnItemClickListener(topItemClickListener);
        bottomListView.setOnItemClickListener(bottomItemClickListener);
        plateListView.setOnItemClickListener(plateItemClickListener);

        ptrFrameRefreshLayoutTop.setPtrHandler(topPtrHandler);
        paperLoadMoreListTop.setOnRefreshListener(topRefreshListener);
        topListView.setOnScrollListener(topScrollListener);

        ptrFrameRefreshLayoutBottom.setPtrHandler(bottomPtrHandler);
        paperLoadMoreListBottom.setOnRefreshListener(bottomRefreshListener);
        bottomListView.setOnScrollListener(bottomScrollListener);

        loadMoreListViewContainer.setOnScrollListener(loadMoreScrollListener);
        loadMoreListViewContainer.setLoadMoreHandler(loadMoreHandler);

        // Both paper adapters share the same praise, share and company listeners, and each
        // listener picks the visible adapter itself.
        topAdapter.setOnArticleClickListener(topPraiseListener);
        topAdapter.setOnShareClickListener(topShareListener);
        topAdapter.setOnRelaComClickListener(topCompanyListener);
        bottomAdapter.setOnArticleClickListener(topPraiseListener);
        bottomAdapter.setOnShareClickListener(topShareListener);
        bottomAdapter.setOnRelaComClickListener(topCompanyListener);
    }

    /**
     * Both adapters are built on the same articles list object; see setBottomAdapter.
     */
    private void setTopAdapter(ListView listView) {
        topAdapter = new PaperArticleAdapter(getActivity(), articles);
        listView.setAdapter(topAdapter);
    }

    private void setBottomAdapter(ListView listView) {
        bottomAdapter = new PaperArticleAdapter(getActivity(), articles);
        listView.setAdapter(bottomAdapter);
    }

    /**
     * Sets the pull layout, the pull list and its inner ListView together, because the rest of the
     * class tests topListView's own visibility to find the active list.
     */
    void setTopVisibility(int visibility) {
        ptrFrameRefreshLayoutTop.setVisibility(visibility);
        paperLoadMoreListTop.setVisibility(visibility);
        topListView.setVisibility(visibility);
    }

    void setBottomVisibility(int visibility) {
        ptrFrameRefreshLayoutBottom.setVisibility(visibility);
        paperLoadMoreListBottom.setVisibility(visibility);
        bottomListView.setVisibility(visibility);
    }

    private void setListLayoutVisibility(int visibility) {
        paperListLayout.setVisibility(visibility);
    }

    private void setPlateVisibility(int visibility) {
        loadMoreListViewContainer.setVisibility(visibility);
        plateListView.setVisibility(visibility);
    }

    /**
     * position counts the spacer and header rows added by addTopHeaders, so 2 is subtracted: list
     * position 5 updates adapter item 3. Nothing happens when neither paper list is visible.
     */
    public void refreshItem(int position, int result) {
        if (topListView.getVisibility() == View.VISIBLE) {
            topAdapter.updatePraise(topListView, result, position - 2);
        } else if (bottomListView.getVisibility() == View.VISIBLE) {
            bottomAdapter.updatePraise(bottomListView, result, position - 2);
        }
    }

    /**
     * Subtracts the one spacer header from setupPlateList, so list position 4 is adapter item 3.
     * plateAdapter is null until the first successful onPlateLoaded.
     */
    public void updatePlateItem(int position, int result) {
        plateAdapter.updateItem(position - 1, result);
    }

    public void onPaperLoaded(SpecifiedPaperArticleVo vo) {

        //控制加载更多可用性
        if (topListView.getVisibility() == View.VISIBLE) {
            if (getActivity() != null) {
                boolean connected = NetworkChecker.isConnected(getActivity());
                if (!connected) {
                    paperLoadMoreListTop.setCanLoadMore(false);
                } else {
                    paperLoadMoreListTop.setCanLoadMore(true);
                }
            }
        } else if (bottomListView.getVisibility() == View.VISIBLE) {
            if (getActivity() != null) {
                boolean connected = NetworkChecker.isConnected(getActivity());
                if (!connected) {
                    paperLoadMoreListBottom.setCanLoadMore(false);
                } else {
                    paperLoadMoreListBottom.setCanLoadMore(true);
                }
            }
        }


        // The rest runs only for a non-null paper with a non-null article list. It stores the
        // dates and valid days, closes any pending load-more or refresh, fills the header, and
        // swaps in the articles only when the list is non-empty. It then updates the footer
        // calendar, which may turn load-more off again when there is no earlier paper.
        if (vo != null && vo.paperTiele != null) {
            paperDate = vo.paperDate;
            // validDays is taken by reference from the loaded paper object.
            validDays = vo.validDays;
            prevTimestamp = vo.preTimestamp;
            nextTimestamp = vo.nextTimestamp;
            //结束老数据加载
            finishLoadMore(vo);
            //结束刷新
            finishRefresh(vo);
            //设置头布局
            bindPaperHeader(vo);
            //更新数据
            if (vo.paperTiele.size() > 0) {
                if (topListView.getVisibility() == View.VISIBLE) {
                    topAdapter.setArticles(vo.paperTiele);
                } else if (bottomListView.getVisibility() == View.VISIBLE) {
                    bottomAdapter.setArticles(vo.paperTiele);
                }
            }
            //设置footer布局
            updateCalendarDate();
        }

    }

    /**
     * Acts only when loadMorePending is set. Both spin animations are ended one second later, and
     * topLoadingMore chooses which list gets load-more back and its pull frame completed; false
     * means the bottom list.
     */
    private void finishLoadMore(SpecifiedPaperArticleVo vo) {
        if (loadMorePending) {
            //暂停箭头动画
            postStopTopRotate();
            postStopBottomRotate();

            // Cleared first, so a later paper that arrives without a new load-more request skips
            // this block.
            loadMorePending = false;
            if (topLoadingMore) {
                topLoadingMore = false;
                paperLoadMoreListTop.setCanLoadMore(true);
                ptrFrameRefreshLayoutTop.refreshComplete();
            } else {
                paperLoadMoreListBottom.setCanLoadMore(true);
                ptrFrameRefreshLayoutBottom.refreshComplete();
            }
        }
    }

    /**
     * Pull-to-refresh counterpart of finishLoadMore: it re-enables the pull frame and completes
     * the list's refresh. A false topRefreshing means the bottom list.
     */
    private void finishRefresh(SpecifiedPaperArticleVo vo) {
        if (refreshPending) {
            refreshPending = false;
            if (topRefreshing) {
                topRefreshing = false;
                ptrFrameRefreshLayoutTop.setEnabled(true);
                paperLoadMoreListTop.onRefreshComplete();
            } else {
                ptrFrameRefreshLayoutBottom.setEnabled(true);
                paperLoadMoreListBottom.onRefreshComplete();
            }
        }
    }


    /**
     * Result codes: 200 fills the plate adapter, 600 shows the no-network layout, 201 marks the
     * footer as having no more data, and any other code is ignored. The first success creates the
     * adapter with vos; later successes replace the data after a tag change and otherwise append a
     * page.
     */
    public void onPlateLoaded(int resultCode, List<RollArticleVo> vos) {
        if (resultCode == 200) {
            //构造适配器
            if (plateAdapter == null) {
                plateAdapter = new RollArticleAdapter(getActivity(), vos);
                plateListView.setAdapter(plateAdapter);
            } else {
                if (tagChanged) {
                    plateAdapter.replaceData(vos);
                    tagChanged = false;
                } else {
                    plateAdapter.appendData(vos);
                }
            }
            // An empty adapter leaves the footer in its current state.
            if (plateAdapter.getCount() != 0) {
                loadMoreListViewContainer.loadMoreFinish(false, true);
                loadMoreListViewContainer.setChangeFooterBg(R.color.color_f3);
            }

        } else if (resultCode == 600) {
            //网络异常
            showNoNetwork();
        } else if (resultCode == 201) {
            //无更多数据
            loadMoreListViewContainer.loadMoreFinish(false, false);
            loadMoreListViewContainer.setChangeFooterBg(R.color.color_f3);
        }
    }

    /**
     * Stored by reference: dialogs built afterwards use this list, and tag clicks index into it.
     */
    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * @param result 0消除小红点，1重现小红点
     */
    public void setPlateBadge(int result) {
        // Any value other than 0 or 1 leaves the badge unchanged. 12 is the padding between the
        // plate button's text and the drawable set on its right.
        if (result == 1) {
            paperIndexRbPlate.setCompoundDrawablePadding(12);
            paperIndexRbPlate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.msg_unread_round_rect_red_bg), null);
        } else if (result == 0) {
            paperIndexRbPlate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    /**
     * Fills the header of each visible paper list. An empty title, brief, date or week leaves the
     * previous text in place.
     */
    private void bindPaperHeader(SpecifiedPaperArticleVo vo) {
        String imageUrl = vo.paperTopPic;
        String title = vo.paperTitle;
        String brief = vo.brief;
        paperDate = vo.paperDate;

        // Any non-empty URL that does not start with "https:" gets that prefix, so a value
        // beginning with "//" becomes a full https address.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("https:")) {
            imageUrl = "https:" + imageUrl;
        }

        String date = "";
        String week = "";
        // paperDate is in seconds. Multiplying by 1000L widens to long first; an int product would
        // overflow for any value above 2,147,483 seconds, about 25 days after the epoch.
        if (paperDate != 0) {
            date = DateFormatter.format(paperDate * 1000L, "yyyy-MM-dd");
            week = DateFormatter.formatWeek(paperDate * 1000L);
        }

        if (paperLoadMoreListTop.getVisibility() == View.VISIBLE) {
            ImageLoader.loadWithPlaceholder(getActivity(), imageUrl, topPicView,
                    R.color.color_e0);
            if (!TextUtils.isEmpty(title)) {
                topContentText.setText(title);
            }
            if (!TextUtils.isEmpty(brief)) {
                topBriefText.setText(brief);
            }
            if (!TextUtils.isEmpty(date)) {
                topDateText.setText(date);
            }
            if (!TextUtils.isEmpty(week)) {
                topWeekText.setText(week);
            }
            //设置贝塞尔曲线
            bezierBaseY = topDateLayout.getBottom() - 100;
            bezierLayoutHeight = topBezierLayout.getHeight();
            screenWidth = ScreenUtil.getScreenWidth(getActivity());
            screenHeight = ScreenUtil.getScreenHeight(getActivity());
            // setCurveParams is called on the class rather than on a view, so both lists' curves
            // use the same values; each view is invalidated so it redraws with them.
            BezierView.setCurveParams(screenWidth, bezierLayoutHeight, screenHeight, 200, bezierBaseY);
            topBezierView.invalidate();
        }

        if (paperLoadMoreListBottom.getVisibility() == View.VISIBLE) {
            // Unlike the top header, this loads the image without a placeholder, and it reuses the
            // curve values last measured in the top branch (0 if that branch never ran).
            ImageLoader.load(getActivity(), imageUrl, bottomPicView);
            if (!TextUtils.isEmpty(title)) {
                bottomContentText.setText(title);
            }
            if (!TextUtils.isEmpty(brief)) {
                bottomBriefText.setText(brief);
            }
            if (!TextUtils.isEmpty(date)) {
                bottomDateText.setText(date);
            }
            if (!TextUtils.isEmpty(week)) {
                bottomWeekText.setText(week);
            }
            //设置贝塞尔曲线
            BezierView.setCurveParams(screenWidth, bezierLayoutHeight, screenHeight, 200, bezierBaseY);
            bottomBezierView.invalidate();
        }
    }

    private void updateCalendarDate() {
        // Builds the Chinese month caption. A one-digit month is converted directly; a two-digit
        // month starting with 1 writes 十, then the units digit unless it is 0. So month 10 gives
        // 十月, and month 12 gives 十 followed by toChinese('2') and 月.
        String monthStr = DateFormatter.format(paperDate * 1000L, "M");
        int monthLength = monthStr.length();
        StringBuilder monthSB = new StringBuilder();
        if (monthLength == 1) {
            char monthChar = monthStr.charAt(0);
            monthSB.append(ChineseNumberUtil.toChinese(monthChar));
        } else if (monthStr.charAt(0) == '1') {
            monthSB.append("十");
            if (monthStr.charAt(1) != '0') {
                monthSB.append(ChineseNumberUtil.toChinese(monthStr.charAt(1)));
            }
        }
        monthSB.append("月");
        // The load tip names the previous paper's date in yyyy-M-d form and highlights that date
        // inside the formatted string.
        String prevDate = DateFormatter.format(prevTimestamp * 1000L, "yyyy-M-d");
        String dateStr = DateFormatter.format(paperDate * 1000L, "d");
        String text = getActivity().getResources().getString(R.string.paper_footer_load_tip, prevDate);
        SpannableStringBuilder style = ToastUtil.highlight(getActivity(), prevDate,
                text, R.color.color_y_f);
        if (topListView.getVisibility() == View.VISIBLE) {
            // Null when the footer was not added because the device was offline at setup; the
            // whole footer update is skipped then.
            if (topCalendarView == null) {
                return;
            }
            Date date = DateFormatter.toDate(paperDate * 1000L, "yyyy-MM-dd");
            topCalendarView.setCurrentDate(date);
            topCalendarView.setClickableList(validDays);
            // dateStr is the day of the month without padding, for example "7", so Integer.valueOf
            // parses it directly.
            topCalendarView.setTodayDayOfMonth(Integer.valueOf(dateStr));

            topMonthText.setText(monthSB.toString());
            // prevTimestamp 0 means there is no earlier paper: the tip switches to the no-more
            // text and load-more is turned off, overriding what onPaperLoaded set.
            if (prevTimestamp != 0) {
                topLoadTipText.setText(style);
                paperLoadMoreListTop.setCanLoadMore(true);
            } else {
                topLoadTipText.setText(getResources().getString(R.string.cube_views_load_more_loaded_no_more));
                paperLoadMoreListTop.setCanLoadMore(false);
            }
        } else {
            // Reached whenever the top list is not visible, so the bottom footer is updated even
            // if the bottom list is hidden too.
            if (bottomCalendarView == null) {
                return;
            }
            Date date = DateFormatter.toDate(paperDate * 1000L, "yyyy-MM-dd");
            bottomCalendarView.setCurrentDate(date);
            bottomCalendarView.setClickableList(validDays);
            bottomCalendarView.setTodayDayOfMonth(Integer.valueOf(dateStr));

            bottomMonthText.setText(monthSB.toString());
            if (prevTimestamp != 0) {
                bottomLoadTipText.setText(style);
                paperLoadMoreListBottom.setCanLoadMore(true);
            } else {
                bottomLoadTipText.setText(getResources().getString(R.string.cube_views_load_more_loaded_no_more));
                paperLoadMoreListBottom.setCanLoadMore(false);
            }
        }
    }

    /**
     * Acts only when the paper layout is GONE, so repeated calls do not replay the fade. It puts
     * the before text in the toolbar and hides the filter controls, the plate list and the
     * no-network layout.
     */
    private void showMorningList() {
        if (paperListLayout.getVisibility() == View.GONE) {
            Animation fadingInAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.fading_in);
            paperListLayout.startAnimation(fadingInAnimation);

            setListLayoutVisibility(View.VISIBLE);
            setPlateVisibility(View.GONE);
            paperIndexIbFilter.setVisibility(View.GONE);
            paperTvBefore.setVisibility(View.VISIBLE);
            paperTvFilter.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of showMorningList, guarded on plateListView being GONE; it shows the filter
     * controls instead of the before text.
     */
    private void showPlateList() {
        if (plateListView.getVisibility() == View.GONE) {
            Animation fadingInAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.fading_in);
            plateListView.startAnimation(fadingInAnimation);
            setPlateVisibility(View.VISIBLE);
            setListLayoutVisibility(View.GONE);
            paperIndexIbFilter.setVisibility(View.VISIBLE);
            paperTvBefore.setVisibility(View.GONE);
            paperTvFilter.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both content areas and every toolbar action. Both content areas are left GONE, so the
     * guards in showMorningList and showPlateList pass on the next tab switch.
     */
    private void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        setPlateVisibility(View.GONE);
        setListLayoutVisibility(View.GONE);
        //过滤按钮
        paperIndexIbFilter.setVisibility(View.GONE);
        paperTvBefore.setVisibility(View.GONE);
        paperTvFilter.setVisibility(View.GONE);
    }

    private void showSwitchLayout() {
        // The switch button shows while the title bar is slid away. The visibility guards stop a
        // stream of scroll callbacks from restarting the fade each time.
        if (paperSwitchLayout.getVisibility() == View.GONE) {
            paperSwitchLayout.setVisibility(View.VISIBLE);
            Animation fadingInAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.fading_in);
            paperSwitchLayout.startAnimation(fadingInAnimation);
        }
    }

    private void hideSwitchLayout() {
        if (paperSwitchLayout.getVisibility() == View.VISIBLE) {
            paperSwitchLayout.setVisibility(View.GONE);
            Animation fadingOutAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.fading_out);
            paperSwitchLayout.startAnimation(fadingOutAnimation);
        }
    }

    private void showPaperPopup(View anchorView) {
        // Creates a new popup on each tap; each menu handler receives the popup so it can dismiss
        // it after switching tabs.
        PaperPop paperPop = new PaperPop(getActivity());
        paperPop.setPlateClickListener(v -> onPlateMenuClick(paperPop, v));
        paperPop.setPaperClickListener(v -> onMorningMenuClick(paperPop, v));
        paperPop.toggle(anchorView);
    }

    /**
     * Shows the plate list before checking the radio button. check fires onCheckedChanged only if
     * the button was not already checked; that handler then runs the network test and resetTab,
     * and its own showPlateList call does nothing because the list is already visible.
     */
    void onPlateMenuClick(PaperPop paperPop, View v) {
        showPlateList();
        paperIndexGroup.check(R.id.paper_index_rb_plate);
        paperPop.dismiss();
    }

    /**
     * Same pattern for the paper tab: the second showMorningList from onCheckedChanged finds the
     * layout visible and returns.
     */
    void onMorningMenuClick(PaperPop paperPop, View v) {
        showMorningList();
        paperIndexGroup.check(R.id.paper_index_rb_morning);
        paperPop.dismiss();
    }

    /**
     * The builder and tag adapter are made on every call but are used only when no dialog exists.
     * A dialog closed by cancelling is kept and shown again with the adapter it was created with;
     * a tag pick clears it, so the next open uses the current tagNames.
     */
    private void showFilterDialog() {
        FilterDialog.Builder builder = new FilterDialog.Builder(getActivity());
        float dialogOpacity = 0.5f;
        builder.setDimAmount(dialogOpacity);
        builder.setAdapter(new TagAdapter<String>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(
                        R.layout.search_index_grid_item, parent, false);
                if (!TextUtils.isEmpty(s)) {
                    textView.setText(s);
                }
                return textView;
            }
        });
        builder.setOnTagClickListener(tagClickListener);
        if (filterDialog == null) {
            filterDialog = builder.create();
            filterDialog.setCancelable(true);
            filterDialog.setCanceledOnTouchOutside(true);
        }
        filterDialog.show();
    }


    /**
     * Animates translationY from the current offset to 0 (show) or to minus the bar height (hide)
     * over 300 ms. The switch layout is hidden when a show ends and shown when a hide ends, so the
     * switch button takes the bar's place once the bar has slid away.
     */
    private void animateTopBar(boolean toShow) {
        if (toShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(paperIndexBarLayout, "translationY",
                    paperIndexBarLayout.getTranslationY(), 0f);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideSwitchLayout();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(paperIndexBarLayout, "translationY",
                    paperIndexBarLayout.getTranslationY(), -paperIndexBarLayout.getHeight());
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showSwitchLayout();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Same as animateTopBar, but with a linear interpolator; used by the plate list's scroll
     * listener.
     */
    private void animateTopBarLinear(boolean toShow) {
        if (toShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(paperIndexBarLayout, "translationY",
                    paperIndexBarLayout.getTranslationY(), 0f);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideSwitchLayout();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(paperIndexBarLayout, "translationY",
                    paperIndexBarLayout.getTranslationY(), -paperIndexBarLayout.getHeight());
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showSwitchLayout();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * On 200 the item at position, an adapter index with no header offset, is marked as praised,
     * its count goes up by one and only its row is redrawn. Any other result only shows a failure
     * notice anchored at the title bar. The visible paper list decides which adapter is used.
     */
    public void onPraiseResult(int result, int position) {
        if (result == 200) {
            if (topListView.getVisibility() == View.VISIBLE) {
                topAdapter.setOnCloseListener(praiseItemListener);
                PaperArticleVo vo = (PaperArticleVo) topAdapter.getItem(position);
                vo.setMePraise(1);
                vo.praiseNum++;
                topAdapter.refreshItem(topListView, vo, position);
            } else {
                bottomAdapter.setOnCloseListener(praiseItemListener);
                PaperArticleVo vo = (PaperArticleVo) bottomAdapter.getItem(position);
                vo.setMePraise(1);
                vo.praiseNum++;
                bottomAdapter.refreshItem(bottomListView, vo, position);
            }
        } else {
            NotificationUtil.show(getActivity(), getResources().getString(R.string.praise_fail), R.id.paper_index_bar_layout, Effects.standard);
        }
    }

    /**
     * Builds a ShareVo with the paper URL as target, a fixed logo image, the paper title as
     * summary and the app share title, then starts ShareActivity with it under the extra key
     * "share".
     */
    private void sharePaper(String url, String paperTitle) {
        ShareVo shareVo = new ShareVo();
        shareVo.setImgType(1);
        shareVo.setShareType(0);
        shareVo.setTargetUrl(url);
        shareVo.addImgUrl("http://images.example/android_image/app_logo.jpg");
        shareVo.setSummary(paperTitle);
        shareVo.setTitle(getString(R.string.app_share_title));
        //跳入分享页面
        Intent intent = new Intent();
        intent.putExtra("share", shareVo);
        startActivityByClass(ShareActivity.class, intent);
    }

    /**
     * retry asks the presenter for the next page again, and both filter controls open the same
     * dialog.
     */
    @OnClick({R.id.paper_iv_switch, R.id.paper_tv_filter, R.id.paper_tv_before,
            R.id.paper_index_ib_filter, R.id.retry})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry:
                getPresenter().loadMore();
                break;
            case R.id.paper_iv_switch:
                showPaperPopup(v);
                break;
            case R.id.paper_tv_before:
                getPresenter().openPaperPreview();
                TCAgent.onEvent(getActivity(), "晨报", "往日晨报");
                break;
            case R.id.paper_tv_filter:
            case R.id.paper_index_ib_filter:
                showFilterDialog();
                TCAgent.onEvent(getActivity(), "榜单", "筛选的人数");
                break;
        }
    }

    /**
     * Spins the view through almost a full turn each second, repeating without end, after a 500 ms
     * start delay. Each call replaces topRotateAnimator, and postStopTopRotate ends whichever
     * animator the field holds when it runs.
     */
    void startTopRotate(View view) {
        topRotateAnimator = ObjectAnimator.ofFloat(view, "rotation",
                0.0f, 359.0f);
        topRotateAnimator.setDuration(1000);
        topRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topRotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topRotateAnimator.setStartDelay(500);
        topRotateAnimator.start();
    }

    /**
     * Same as startTopRotate, but with a 1000 ms start delay.
     */
    void startBottomRotate(View view) {
        bottomRotateAnimator = ObjectAnimator.ofFloat(view, "rotation",
                0.0f, 359.0f);
        bottomRotateAnimator.setDuration(1000);
        bottomRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottomRotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomRotateAnimator.setStartDelay(1000);
        bottomRotateAnimator.start();
    }

    /**
     * ObjectCallback entry point: the loaded object is passed straight to the presenter's showTab.
     */
    @Override
    public void onLoaded(Object e) {
        getPresenter().showTab(e);

    }

    /**
     * Ends the top spin one second after a pending load-more completes. It is posted on
     * topListView, so it runs on the UI thread, and the null check skips the post when the
     * animator was never started.
     */
    private void postStopTopRotate() {
        if (topRotateAnimator != null) {
            topListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopTopRotate();
                }
            }, 1000);
        }
    }

    /**
     * Assumes topRotateAnimator is set, which postStopTopRotate checks before posting this call.
     */
    final void stopTopRotate() {
        topRotateAnimator.end();
    }

    /**
     * Bottom-list counterpart of postStopTopRotate, posted on bottomListView with the same
     * one-second delay.
     */
    private void postStopBottomRotate() {
        if (bottomRotateAnimator != null) {
            bottomListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopBottomRotate();
                }
            }, 1000);
        }
    }

    /**
     * Assumes bottomRotateAnimator is set, which postStopBottomRotate checks before posting this
     * call.
     */
    final void stopBottomRotate() {
        bottomRotateAnimator.end();
    }

}
