/*
 * Shows a member introduction screen: a ViewPager of images read from a resource array, scaled by
 * a page transformer, with three dot indicators and two buttons that hand off to the presenter.
 * onCreate sets the layout, binds views and collects the indicator ImageViews. onPostCreate then
 * builds the pager, whose page-change listener keeps the dots in step with the current page.
 * setPage moves the pager to an index chosen from a page number and refreshes the dots itself.
 */
package com.branolio.xizhi.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.order.VipIntroducPrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(VipIntroducPrt.class)
public class MemberActivity extends XZBeamBaseActivity<VipIntroducPrt> implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initIndicators with the three dots in the order 01, 02, 03, so a list
     * position equals the pager index that dot marks.
     */
    private List<ImageView> indicators = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_member_activity);

        initTitleBar(this);
        ButterKnife.bind(this);

        initIndicators();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The pager is set up only after onCreate has bound viewPager and collected the indicators
        // that its listener updates.
        super.onPostCreate(savedInstanceState);

        initPager();
    }

    @OnClick({R.id.tvBecomeMember, R.id.tvCompanyService})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // This id is not among the @OnClick ids. It handles clicks this listener receives from
            // the title bar, to which initIndicators passes it.
            case R.id.common_title_bar_ib_left:

                finish();
                break;
            case R.id.tvBecomeMember:

                getPresenter().openBecomeMember();
                break;
            case R.id.tvCompanyService:

                getPresenter().openCompanyService();
                break;
        }
    }


    /**
     * Maps a page number to a pager index: 2 and 3 select index 2, and every other value,
     * including 1, 4, 5, 6 and unknown ones, selects index 1. For example, setPage(3) shows the
     * third image and highlights the third dot. Index 0 is never chosen here.
     */
    public void setPage(int page) {
        int currentPage = 1;
        if (1 == page) {
            currentPage = 1;

            viewPager.setCurrentItem(currentPage);
        } else if (2 == page) {
            currentPage = 2;

            viewPager.setCurrentItem(currentPage);
        } else if (3 == page) {
            currentPage = 2;

            viewPager.setCurrentItem(currentPage);
        } else if (4 == page) {
            currentPage = 1;

            viewPager.setCurrentItem(currentPage);
        } else if (5 == page) {
            currentPage = 1;

            viewPager.setCurrentItem(currentPage);
        } else if (6 == page) {
            currentPage = 1;

            viewPager.setCurrentItem(currentPage);
        } else {
            currentPage = 1;

            viewPager.setCurrentItem(currentPage);
        }

        // The dots are refreshed directly because setCurrentItem reports no selection when the
        // pager is already on that index.
        updateIndicators(currentPage);
    }

    private void initIndicators() {
        setTitleBarListener(this);
        setTitleBarBackground(R.color.transparent);
        setTitleRightVisibility(View.GONE);


        // Each lookup expects the id to exist in me_member_activity. The add order fixes which dot
        // stands for which pager index.
        ImageView ivIndicator01 = (ImageView) findViewById(R.id.ivIndicator01);
        indicators.add(ivIndicator01);

        ImageView ivIndicator02 = (ImageView) findViewById(R.id.ivIndicator02);
        indicators.add(ivIndicator02);

        ImageView ivIndicator03 = (ImageView) findViewById(R.id.ivIndicator03);
        indicators.add(ivIndicator03);


    }

    /**
     * 初始化翻页轮播区域
     */
    private void initPager() {

        //  待轮播图片资源集合
        List<Integer> imageIdList = new ArrayList<>();

        // Each entry is read as a drawable resource id, and an entry that is not a resource yields
        // 0. The ids are copied into a list because the typed array is recycled right after.
        TypedArray typedArray = this.getResources().obtainTypedArray(R.array.me_member_pay_imgae);
        for (int i = 0; i < typedArray.length(); i++) {
            imageIdList.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();

        //  viewPager适配器
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, imageIdList);
        viewPager.setAdapter(pagerAdapter);

        // 设置页与页之间的间距
        viewPager.setPageMargin(30);

        //  至少保留页数
        viewPager.setOffscreenPageLimit(3);

        // The true argument reverses the drawing order, so pages to the left are drawn over their
        // right-hand neighbours.
        viewPager.setPageTransformer(true, new ScalePageTransformer());

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Highlights the dot at currentItem and resets the others. An index at or beyond the list
     * size, such as 3, leaves every dot normal.
     */
    private void updateIndicators(int currentItem) {
        for (int i = 0; i < indicators.size(); i++) {
            ImageView iv = indicators.get(i);
            if (i == currentItem) {
                iv.setImageResource(R.drawable.circle_current);
            } else {
                iv.setImageResource(R.drawable.circle_normal);
            }
        }
    }

    /**
     * 尺寸缩放变换类
     */
    private class ScalePageTransformer implements ViewPager.PageTransformer {


        /**
         * Scale for pages a full page width or more from the centre; between there and the centre
         * the scale rises linearly to 1.
         */
        private float minScale = 0.85f;

        /**
         * 变换动作
         */
        @Override
        public void transformPage(View page, float position) {

            // position is the page's offset from the centre in page widths. At -0.5 the left
            // branch gives scale 0.85 + 0.5 × 0.15 = 0.925 with the pivot at 75% of the width; at
            // 0.5 it is 0.925 with the pivot at 25%; at 0 the scale is 1 with the pivot in the
            // middle.
            int pageWidth = page.getWidth();

            // The Y pivot stays centred in every branch; only the X pivot moves.
            page.setPivotY(page.getHeight() / 2);
            page.setPivotX(pageWidth / 2);

            if (position < -1) {

                page.setScaleX(minScale);
                page.setScaleY(minScale);
                // A page fully off to the left shrinks towards its right edge, the side facing the
                // centre page. The last branch mirrors this, with the pivot at the left edge for
                // pages off to the right.
                page.setPivotX(pageWidth);
            } else if (position <= 1) {

                if (position < 0) {

                    float scaleFactor = minScale + (1 + position) * (1 - minScale);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setPivotX(pageWidth * (0.5f + -position * 0.5f));
                } else {
                    float scaleFactor = minScale + (1 - position) * (1 - minScale);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setPivotX(pageWidth * ((1 - position) * 0.5f));
                }
            } else {
                page.setPivotX(0);
                page.setScaleX(minScale);
                page.setScaleY(minScale);
            }
        }
    }

    /**
     * 轮播图ViewPage页数据适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<Integer> imageIds = new ArrayList<>();


        public ImagePagerAdapter(Context context, List<Integer> imageIds) {
            this.context = context;
            this.imageIds = imageIds;

        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The item layout's root must be an ImageView for this cast. The page view itself is
            // returned as the key, which is why isViewFromObject compares identity and destroyItem
            // removes the object directly.
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.me_member_pager_item, container, false);
            imageView.setImageResource(imageIds.get(position));

            container.addView(imageView);

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    //页面选择事件监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Called for swipes and for setCurrentItem calls that change the page, so the dots
            // follow both.
            updateIndicators(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
