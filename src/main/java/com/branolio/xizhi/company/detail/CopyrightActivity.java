package com.branolio.xizhi.company.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.FixedViewPager;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamBaseActivity;
import com.branolio.xizhi.controler.cominfo.CopyrightPrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：作品著作权</p>
 */
@RequiresPresenter(CopyrightPrt.class)
public class CopyrightActivity extends ComBeamBaseActivity<CopyrightPrt> implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.fixedViewPager)
    FixedViewPager fixedViewPager;

    @BindView(R.id.tvNextItem)
    TextView tvNextItem;

    /**
     * Index of the requested page, 0 or 1, matching the order in which fragments are added in
     * initView.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_copyright_activity);
        bindTitleBar((Activity) this);
        // Must follow setContentView, because bind searches the content that was just set.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * After the base handler, only the title bar's left-button id is acted on; it reaches here
     * through setLeftButtonListener in initView.
     */
    @Override
    @OnClick({R.id.ibShare,
            R.id.ibFavor,
            R.id.tvPriorItem})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the software-rights button selects page 0. For example, checking
        // rbSoftwareRight sets page 1 and slides to it with animation.
        switch (checkedId) {
            case R.id.rbSoftwareRight:
                currentPage = 1;
                break;
            default:
                currentPage = 0;
                break;
        }
        fixedViewPager.setCurrentItem(currentPage, true);
    }

    private void initView() {
        setLeftButtonListener((View.OnClickListener) this);
        setTitle(R.string.detail_copyright_activity);
        setTitleLineVisibility(View.GONE);
        // From this point, every change of the checked button calls onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);

        fixedViewPager.setPagingEnabled(false);
        CopyrightPagerAdapter adapter = new CopyrightPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CopyrightFragment.newInstance());
        adapter.addFragment(SoftwareRightFragment.newInstance());
        fixedViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is shown.
        fixedViewPager.setOffscreenPageLimit(2);
        // The next item is given a muted color and background and made unclickable.
        tvNextItem.setTextColor(getResources().getColor(R.color.color_8));
        tvNextItem.setBackgroundResource(R.color.color_f);
        tvNextItem.setClickable(false);
    }

    /**
     * Serves the fragment instances in the order they were added; getItem returns the stored
     * instance rather than building a new one.
     */
    private class CopyrightPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public CopyrightPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * onPageSelected stores the new position in currentPage and moves the pager to it, and the two
     * scroll callbacks do nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            fixedViewPager.setCurrentItem(currentPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
