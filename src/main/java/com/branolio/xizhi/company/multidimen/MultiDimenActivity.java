/*
 * Builds a screen of search-condition rows from string-array resources and sends row taps, by row
 * index, to the AreaFindPrt presenter. Each row's value TextView is kept in dimenViews, which is
 * filled only in onPostCreate. The public show*Dialog methods open a dialog for rows 2, 3 or 4: a
 * two-thumb seek bar or a two-column grid of options. A confirmed choice is written to that row's
 * TextView and passed to a presenter setter, then the dialog is dismissed. The search view's click
 * asks the presenter to open results.
 */
package com.branolio.xizhi.company.multidimen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.DoubleSeekBar;
import com.common.widget.XZAlertDialog;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.areafind.AreaFindPrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(AreaFindPrt.class)
public class MultiDimenActivity extends XZBeamBaseActivity<AreaFindPrt> implements View.OnClickListener {
    /**
     * Maps a row key from conditionIndexes to that row's value TextView. buildConditionItems fills
     * it, and the setters and apply methods read it.
     */
    private Map<Integer, TextView> dimenViews = new HashMap<>();

    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Row keys, read by row position in buildConditionItems, so the conditions array must have at
     * most five entries or conditionIndexes[i] throws.
     */
    public final static int[] conditionIndexes = new int[]{0, 1, 2, 3, 4};
    /**
     * Lower and upper bounds for each capital option, loaded once on first use and indexed by the
     * grid position chosen.
     */
    private List<Point> buildTermPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_dimen_activity);
        initActivity((Activity) this);
        // Binding has to follow setContentView so llContent and the search view can be found.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Rows are built here, so dimenViews stays empty and the text setters do nothing until
        // this point.
        buildConditionItems();
    }

    @OnClick(R.id.tvSearch)
    @Override
    public void onClick(View v) {
        // The title bar's left button and the search view both reach this method; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvSearch:
                getPresenter().openResult();
                break;
        }
    }

    public void setFirstDimenText(String textContent) {
        // Empty text is ignored so the row keeps its current value, and nothing happens before row
        // 0 exists.
        if (!TextUtils.isEmpty(textContent) && dimenViews.containsKey(0)) {
            dimenViews.get(0).setText(textContent);
        }
    }

    public void setSecondDimenText(String textContent) {
        if (!TextUtils.isEmpty(textContent) && dimenViews.containsKey(1)) {
            dimenViews.get(1).setText(textContent);
        }
    }

    private void initViews() {
        // Registering this activity lets the title bar's left button reach onClick and finish the
        // screen.
        setTitleBarClickListener((View.OnClickListener) this);
        setTitle(R.string.multi_dimen_activity);

    }

    private void buildConditionItems() {
        String[] conditions = getResources().getStringArray(R.array.multi_dimen);
        // Parallel to conditions: conditionDefVals[i] is row i's starting value, so this array
        // must be at least as long.
        String[] conditionDefVals = getResources().getStringArray(R.array.multi_dimen_default_condition);
        for (int i = 0; i < conditions.length; i++) {
            // Inflated against llContent for its layout params but not attached; addView below
            // attaches it.
            View conditionItem = LayoutInflater.from(this).inflate(R.layout.multi_dimen_condition_item_layout, llContent, false);

            TextView tvDesc = (TextView) conditionItem.findViewById(R.id.tvDesc);
            tvDesc.setText(conditions[i]);

            TextView tvDimen = (TextView) conditionItem.findViewById(R.id.tvDimen);
            tvDimen.setText(conditionDefVals[i]);
            dimenViews.put(conditionIndexes[i], tvDimen);

            // The loop index is copied into a final local so each row's lambda keeps its own
            // position.
            final int index = i;
            conditionItem.setOnClickListener(v -> onConditionClick(index, v));
            llContent.addView(conditionItem);
        }
    }

    void onConditionClick(int index, View conditionItem) {
        dispatchCondition(index);
    }

    /**
     * Row position to presenter action: 0 industry, 1 district, 2 building term, 3 capital, 4
     * validity; any other index does nothing.
     */
    private void dispatchCondition(int index) {
        switch (index) {
            case 0:
                getPresenter().openIndustryChooser();
                break;
            case 1:
                getPresenter().openDistrictChooser();
                break;
            case 2:
                getPresenter().applyBuildRange();
                break;
            case 3:
                getPresenter().applyCapitalRange();
                break;
            case 4:
                getPresenter().applyValidity();
                break;
        }
    }

    public void showRangeDialog(int curLow, int curHigh) {
        // The dialog title reuses the label of row 2 from the same array that labels the rows.
        showBuildTermsDialog(2, getResources().getStringArray(R.array.multi_dimen)[2], curLow, curHigh);
    }

    @SuppressLint("InflateParams")
    private void showBuildTermsDialog(final int index, final String title, int curLow, int curHigh) {
        XZAlertDialog.Builder dialogBuilder = new XZAlertDialog.Builder(this);
        dialogBuilder.setTitle(title);

        // Null parent because the dialog supplies the container, which is why the InflateParams
        // lint warning is suppressed.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.multi_dimen_build_terms_layout, null, false);
        DoubleSeekBar doubleSeekBar = (DoubleSeekBar) dialogView.findViewById(R.id.doubleSeekBar);
        doubleSeekBar.setProgressLow(curLow);
        doubleSeekBar.setProgressHigh(curHigh);

        TextView tvReset = (TextView) dialogView.findViewById(R.id.tvReset);
        tvReset.setOnClickListener(v -> resetBuildTerms(doubleSeekBar, v));

        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tvConfirm);
        dialogBuilder.setView(dialogView);
        // The dialog is created before the confirm listener is attached so that the listener can
        // dismiss it.
        XZAlertDialog dialog = dialogBuilder.create();
        tvConfirm.setOnClickListener(v -> confirmBuildTerms(dialog, index, doubleSeekBar, v));

        dialog.show();
    }

    void resetBuildTerms(DoubleSeekBar doubleSeekBar, View target) {
        resetSeekBar(doubleSeekBar);
    }

    void confirmBuildTerms(XZAlertDialog dialog, int index, DoubleSeekBar doubleSeekBar, View target) {
        applyBuildTerms(dialog, index, doubleSeekBar);
    }

    private void resetSeekBar(DoubleSeekBar doubleSeekBar) {
        // Reset only moves the thumbs back to 0 and 3; the row text and the presenter are
        // unchanged until confirm.
        doubleSeekBar.setProgressLow(0d);
        doubleSeekBar.setProgressHigh(3d);
    }

    private void applyBuildTerms(Dialog dialog, int index, DoubleSeekBar doubleSeekBar) {
        int progressLow = doubleSeekBar.getProgressLow();
        int progressHigh = doubleSeekBar.getProgressHigh();

        String content;
        // With five rows, any index from 0 to 4 passes; with no rows nothing is written, but the
        // dialog still closes.
        if (dimenViews != null && dimenViews.size() > index) {
            TextView tvDimen = dimenViews.get(index);

            // the highest step means no upper limit
            if (18 == progressHigh) {
                content = getString(R.string.multi_dimen_no_limit);
            } else {
                // Example: low 2 and high 5 fill the format string with 2 and 5.
                content = getString(R.string.multi_dimen_build_terms_format, progressLow, progressHigh);
            }
            tvDimen.setText(content);
            getPresenter().setBuildRange(content, progressLow, progressHigh, 0);
        }

        dialog.dismiss();
    }

    public void showCapitalDialog(int curSelection) {
        showGridDialog(3, getResources().getStringArray(R.array.multi_dimen)[3], curSelection);
    }

    private void showGridDialog(final int index, final String title, int curSelection) { //注册资本 选择框
        XZAlertDialog.Builder dialogBuilder = new XZAlertDialog.Builder(this);
        dialogBuilder.setTitle(title);

        Resources resources = getResources();
        GridItemLayout gridItemLayout = new GridItemLayout(this);
        // Position 0 is already the grid's default, so only other selections are passed in.
        if (0 != curSelection) {
            gridItemLayout.setCurPosition(curSelection);
        }

        gridItemLayout.populateItems(resources.getStringArray(R.array.multi_dimen_regist_capital));
        dialogBuilder.setView(gridItemLayout);
        XZAlertDialog dialog = dialogBuilder.create();

        gridItemLayout.setOnGridItemClickListener((target, position) -> onCapitalSelected(dialog, index, target, position));

        dialog.show();
    }

    final void onCapitalSelected(XZAlertDialog dialog, int index, TextView target, int position) {//注册资本单机事件
        applyCapital(dialog, index, position);
    }

    private void applyCapital(Dialog dialog, int index, int position) {
        String capitalSelection;
        if (dimenViews != null && dimenViews.size() > index) {
            TextView tvDimen = dimenViews.get(index);
            // position indexes the same array that filled the grid, so it stays in range.
            capitalSelection = getResources().getStringArray(R.array.multi_dimen_regist_capital)[position];
            tvDimen.setText(capitalSelection);

            // only used for register capital filter
            if (buildTermPoints.isEmpty()) {
                // Each entry is the resource id of an int array {low, high}; entries with any
                // other length are skipped.
                TypedArray typedArray = getResources().obtainTypedArray(R.array.multi_dimen_build_terms);
                for (int i = 0; i < typedArray.length(); i++) {
                    int resId = typedArray.getResourceId(i, -1);
                    int[] point = getResources().getIntArray(resId);
                    if (point.length == 2) {
                        Point pointScope = new Point();
                        pointScope.set(point[0], point[1]);
                        buildTermPoints.add(pointScope);
                    }
                }
                // The TypedArray must be recycled after reading; the bounds are cached in
                // buildTermPoints so this runs once.
                typedArray.recycle();
            }
            // get(position) relies on the bounds list having one entry per capital option, in the
            // same order.
            Point point = buildTermPoints.get(position);
            getPresenter().setCapitalRange(capitalSelection, point.x, point.y, position);
        }

        dialog.dismiss();
    }

    public void showCompanyStatusDialog(int curSelection) {
        showCompanyStatusGrid(4, getResources().getStringArray(R.array.multi_dimen)[4], curSelection);
    }

    private void showCompanyStatusGrid(int index, String title, int curSelection) { //企业状态
        XZAlertDialog.Builder dialogBuilder = new XZAlertDialog.Builder(this);
        dialogBuilder.setTitle(title);

        Resources resources = getResources();
        GridItemLayout gridItemLayout = new GridItemLayout(this);
        // Status value 2 maps to grid position 1; any other value keeps position 0 highlighted.
        if (2 == curSelection) {
            gridItemLayout.setCurPosition(1);
        }

        gridItemLayout.populateItems(resources.getStringArray(R.array.multi_dimen_company_status));
        dialogBuilder.setView(gridItemLayout);
        XZAlertDialog dialog = dialogBuilder.create();

        gridItemLayout.setOnGridItemClickListener((target, pos) -> onCompanyStatusSelected(dialog, index, target, pos));

        dialog.show();
    }

    void onCompanyStatusSelected(XZAlertDialog dialog, int index, TextView target, int pos) {
        applyCompanyStatus(dialog, index, pos);
    }

    private void applyCompanyStatus(Dialog dialog, int index, int position) {
        String companyStatusSelection;
        if (dimenViews != null && dimenViews.size() > index) {
            TextView tvDimen = dimenViews.get(index);
            companyStatusSelection = getResources().getStringArray(R.array.multi_dimen_company_status)[position];
            tvDimen.setText(companyStatusSelection);
            // Grid position 0 maps to status 1 and every other position maps to 2, the reverse of
            // the highlight mapping above.
            int companyStatus = (0 == position) ? 1 : 2;
            getPresenter().setValidity(companyStatusSelection, companyStatus);
        }

        dialog.dismiss();
    }

    /**
     * Receives the tapped item and its index into the array passed to populateItems.
     */
    public interface OnGridItemClickListener {
        void onItemClick(TextView target, int pos);
    }

    /**
     * A vertical stack of two-item rows built from a string array. It highlights the item at
     * curPosition and calls the listener when a different item is tapped.
     */
    public static class GridItemLayout extends LinearLayout {
        private OnGridItemClickListener clickListener;
        /**
         * Must be set before populateItems, since the highlight is applied while the rows are
         * built.
         */
        private int curPosition = 0;
        /**
         * Remembers the highlighted item so selectItem can return it to the grey style.
         */
        private TextView selectedView = null;

        public void setCurPosition(int position) {
            curPosition = position;
        }

        public GridItemLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void populateItems(String[] items) {
            if (items == null || items.length == 0) {
                return;
            }

            int len = items.length;
            // Example: 5 items give evenNum 4, which builds rows 0–1 and 2–3 and leaves item 4 for
            // a row of its own.
            int evenNum = (0 == len % 2) ? len : len - 1;
            View itemView;
            for (int i = 0; i < evenNum; i += 2) {
                // position is the row's left index; the right item reports position + 1.
                final int position = i;
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.multi_dimen_double_item_layout, this, false);

                TextView firstItem = (TextView) itemView.findViewById(R.id.tvItem01);
                firstItem.setText(items[i]);
                if (i == curPosition) {
                    firstItem.setTextColor(getResources().getColor(R.color.color_th));
                    firstItem.setBackgroundResource(R.drawable.th_stroke_white_solid_round_corner);
                    selectedView = firstItem;
                }
                firstItem.setOnClickListener(v -> onLeftItemClick(position, v));

                TextView secondItem = (TextView) itemView.findViewById(R.id.tvItem02);
                secondItem.setText(items[i + 1]);
                if (i + 1 == curPosition) {
                    secondItem.setTextColor(getResources().getColor(R.color.color_th));
                    secondItem.setBackgroundResource(R.drawable.th_stroke_white_solid_round_corner);
                    selectedView = secondItem;
                }
                secondItem.setOnClickListener(v -> onRightItemClick(position, v));

                // Every row after the first gets a top margin; -1 and -2 are MATCH_PARENT and
                // WRAP_CONTENT.
                if (i > 0) {
                    int marginTop = (int) (getResources().getDimension(R.dimen.space_a_1));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                    lp.topMargin = marginTop;
                    itemView.setLayoutParams(lp);
                }

                this.addView(itemView);
            }

            // odd count: the last item sits alone in its row
            if (len > evenNum) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.multi_dimen_double_item_layout, this, false);

                TextView firstItem = (TextView) itemView.findViewById(R.id.tvItem01);
                firstItem.setText(items[evenNum]);
                // Only tvItem01 is filled in the last row, and its click reports evenNum, e.g. 4
                // for five items.
                firstItem.setOnClickListener(v -> handleItemClick(evenNum, v));

                this.addView(itemView);
            }
        }

        final void onLeftItemClick(int position, View target) {
            selectItem((TextView) target, position);
        }

        final void onRightItemClick(int position, View target) {
            selectItem((TextView) target, position + 1);
        }

        void handleItemClick(int position, View target) {
            selectItem((TextView) target, position);
        }

        public void setOnGridItemClickListener(OnGridItemClickListener listener) {
            clickListener = listener;
        }

        private void selectItem(TextView tvItem, int position) {
            // Tapping the item at curPosition does nothing. Otherwise the old selection turns
            // grey, the tapped item is highlighted and the listener receives the position.
            if (curPosition != position) {
                selectedView.setTextColor(getResources().getColor(R.color.color_5));
                selectedView.setBackgroundResource(R.drawable.grey_stroke_white_solid_round_corner);

                tvItem.setTextColor(getResources().getColor(R.color.color_th));
                tvItem.setBackgroundResource(R.drawable.th_stroke_white_solid_round_corner);
                selectedView = tvItem;

                if (clickListener != null) {
                    clickListener.onItemClick(tvItem, position);
                }
            }
        }
    }
}
