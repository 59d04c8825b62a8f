/*
 * Shows a company's investment relations as one sectioned list with a shareholder group and an
 * outward-investment group, each headed by a title row showing its count. onPostCreate shows a
 * loading indicator. onDataLoaded, given a result code and the loaded value, hides it, turns the
 * value into a flat list of ListItem rows with buildItems, and hands them to InvestRelationAdapter
 * on the pinned-section list. A row's type number (0 title, 1 shareholder, 2 invested company)
 * picks both its layout in getView and its action in handleItemClick. Tapping a shareholder
 * searches by name; tapping a company opens it by id, or searches by its name when it has no id.
 */
package com.branolio.xizhi.company.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.common.widget.PinnedSectionListView;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.common.CompanyStateBinder;
import com.branolio.xizhi.controler.cominfo.InvestRelationPrt;
import com.branolio.xizhi.vo.InvestComVo;
import com.branolio.xizhi.vo.InvestRelationVo;
import com.branolio.xizhi.vo.InvestStockVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Beam library creates an InvestRelationPrt for this screen, and getPresenter() in the click
 * handling returns it.
 */
@RequiresPresenter(InvestRelationPrt.class)
public class InvestmentRelationActivity extends ComBeamDataActivity<InvestRelationPrt, InvestRelationVo> {

    /**
     * These are filled in by ButterKnife.bind in onCreate; they are null before that call and
     * after the binder's unbind.
     */
    @BindView(R.id.pinnedSectionListView) PinnedSectionListView pinnedSectionListView;
    @BindView(R.id.tvPriorItem) TextView tvPriorItem;
    @BindView(R.id.tvNextItem) TextView tvNextItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before bind can find the views, and bind must
        // run before dismissGroupDialog touches pinnedSectionListView.
        setContentView(R.layout.detail_investment_relation_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        dismissGroupDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The indicator shown here is dismissed by onDataLoaded on both success and failure.
        showProgress(R.string.loading);
    }

    @Override
    @OnClick({R.id.tvPriorItem, R.id.tvNextItem, R.id.ibFavor, R.id.ibShare})
    public void onClick(View view) {
        // The base class handles the view first; the only id acted on here is the title bar's left
        // button, which closes the screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void dismissGroupDialog() {
        // Sets up the title bar, with this activity as the left button's listener and a fixed
        // title, and turns off the list's shadow.
        setLeftClickListener(this);

        setTitle(R.string.detail_investment_relation_activity);

        pinnedSectionListView.setShadowVisible(false);
    }

    private void setupAdapter(List<ListItem> listItems) {
        // A fresh adapter is built on every call, replacing any earlier rows, and the row tap
        // handler is attached at the same time.
        InvestRelationAdapter adapter = new InvestRelationAdapter(this, listItems);
        pinnedSectionListView.setAdapter(adapter);
        pinnedSectionListView.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Matches the AdapterView.OnItemClickListener signature so it can be passed as a method
     * reference; only the parent and position are used.
     */
    final void onItemClick(AdapterView parent, View view, int position, long id) {
        handleItemClick(parent, position);
    }

    private void handleItemClick(AdapterView<?> parent, int position) {
        // The row comes from the parent, so title rows reach here too. They have type 0 and match
        // neither branch, so tapping them does nothing. A row is acted on only when its type and
        // the class of its data both match.
        ListItem listItem = (ListItem) parent.getItemAtPosition(position);
        if (listItem != null) {
            int type = listItem.getType();
            Object data = listItem.getData();
            if (1 == type && data instanceof InvestStockVo) {
                // 股东
                InvestStockVo stockVo = (InvestStockVo) data;
                // Shareholder searches pass 0 as the second argument to openSearch, and
                // company-name searches below pass 1.
                getPresenter().openSearch(stockVo.stockName, 0);
            } else if (2 == type && data instanceof InvestComVo) {
                // 对外投资,有comId时按comId打开,否则按企业名称
                InvestComVo comVo = (InvestComVo) data;
                if (!TextUtils.isEmpty(comVo.comId)) {
                    getPresenter().openCompany(comVo.comId);
                } else {
                    getPresenter().openSearch(comVo.comName, 1);
                }
            }
        }
    }

    /**
     * Flattens the result into rows in display order: a title row and then one row per
     * shareholder, followed by a title row and one row per invested company. A group is left out
     * only when its list is null; an empty list still yields its title with a count of 0. For
     * example, 2 shareholders and 1 company give 5 rows: title, shareholder 1, shareholder 2
     * (marked last), title, company.
     */
    private List<ListItem> buildItems(InvestRelationVo vo) {
        List<ListItem> items = new ArrayList<>();

        // 股东
        if (vo.investStockVoList != null) {
            ListItem section = new ListItem();
            section.setType(0);
            // The title is a format string filled with the group name and the list size; getView
            // renders it through Html.fromHtml, so any markup in it is shown as styling.
            section.setData(getString(R.string.detail_investment_relation_section_format, getString(R.string.detail_investor_partner), vo.investStockVoList.size()));
            items.add(section);

            int listSize = vo.investStockVoList.size();
            // Shareholder positions count from 1 and are shown as the row's number. last is set on
            // the final one so getView hides its divider: with 3 shareholders the positions are 1,
            // 2, 3 and only 3 is marked last.
            int position = 1;
            for (final InvestStockVo stock : vo.investStockVoList) {
                ListItem item = new ListItem();
                item.setPosition(position);
                item.setData(stock);
                item.setType(1);
                item.setLast(position == listSize);
                items.add(item);
                position++;
            }
        }

        // 对外投资
        if (vo.investComVoList != null) {
            ListItem section = new ListItem();
            section.setType(0);
            section.setData(getString(R.string.detail_investment_relation_section_format, getString(R.string.detail_intest_enterprises), vo.investComVoList.size()));
            items.add(section);

            // Company rows keep the default position 0 and last false, because their layout uses
            // neither value.
            for (final InvestComVo stock : vo.investComVoList) {
                ListItem item = new ListItem();
                item.setData(stock);
                item.setType(2);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Only code 200 counts as success; any other code shows a failure toast and leaves the list as
     * it was. On success the list gets an adapter only when buildItems produced rows, which
     * happens when at least one group's list is non-null.
     */
    public void onDataLoaded(int code, InvestRelationVo entity) {
        dismissProgress();
        if (200 == code) {
            List<ListItem> items = buildItems(entity);
            if (!items.isEmpty()) {
                setupAdapter(items);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }


    /**
     * Serves rows to the pinned list from its own ArrayList. That list holds the same ListItem
     * objects, but later adds or removes in the caller's list don't reach it.
     */
    private class InvestRelationAdapter extends BaseAdapter implements PinnedSectionListView.b {

        private Context context;
        private List<ListItem> items = new ArrayList<>();

        public InvestRelationAdapter(Context context, List<ListItem> items) {
            this.context = context;
            this.items.addAll(items);
        }

        // 类型0(分组标题)固定在顶部
        @Override
        public boolean a(int positon) {
            return positon == 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onItemClick carries no information;
            // handleItemClick goes by position instead.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the row type directly. This works because types are 0, 1 and 2 and
            // getViewTypeCount reports 3, and ListView needs view types from 0 to the count minus
            // 1. A new row type needs both methods changed.
            ListItem listItem = (ListItem) getItem(position);
            return listItem.getType();
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // ListView only hands back a recycled view of the same view type as this position, so
            // the holder in its tag can be cast to the holder class for that type.
            ListItem listItem = (ListItem) getItem(position);
            int viewType = listItem.getType();
            switch (viewType) {
                case 0: {
                    SectionViewHolder sectionViewHolder;
                    if (view == null) {
                        view = LayoutInflater.from(context).inflate(R.layout.detail_investment_relation_list_item_section, viewGroup, false);
                        sectionViewHolder = new SectionViewHolder(view);
                        view.setTag(sectionViewHolder);
                    } else {
                        sectionViewHolder = (SectionViewHolder) view.getTag();
                    }

                    Object data = listItem.getData();
                    if (data instanceof String) {
                        String title = (String) data;
                        sectionViewHolder.section.setText(Html.fromHtml(title));
                    }
                    return view;
                }
                case 1: {
                    PartnerViewHolder partnerViewHolder;
                    if (view == null) {
                        view = LayoutInflater.from(context).inflate(R.layout.detail_investment_relation_list_item_partner, viewGroup, false);
                        partnerViewHolder = new PartnerViewHolder(view);
                        view.setTag(partnerViewHolder);
                    } else {
                        partnerViewHolder = (PartnerViewHolder) view.getTag();
                    }

                    Object data = listItem.getData();
                    if (data instanceof InvestStockVo) {
                        InvestStockVo vo = (InvestStockVo) data;
                        // Shows the number assigned in buildItems, which counts from 1 within the
                        // shareholder group.
                        partnerViewHolder.index.setText(String.valueOf(listItem.getPosition()));
                        // A null or empty string shows the ndash resource instead; each text field
                        // below uses the same fallback.
                        if (!TextUtils.isEmpty(vo.stockName)) {
                            partnerViewHolder.partner.setText(vo.stockName);
                        } else {
                            partnerViewHolder.partner.setText(R.string.ndash);
                        }
                        if (!TextUtils.isEmpty(vo.stockType)) {
                            partnerViewHolder.type.setText(vo.stockType);
                        } else {
                            partnerViewHolder.type.setText(R.string.ndash);
                        }
                        // Visibility is set both ways because rows are reused; a view recycled
                        // from the last shareholder would otherwise keep its divider hidden.
                        partnerViewHolder.divider.setVisibility(listItem.isLast() ? View.GONE : View.VISIBLE);
                    }
                    return view;
                }
                case 2: {
                    CompanyViewHolder companyViewHolder;
                    if (view == null) {
                        view = LayoutInflater.from(context).inflate(R.layout.detail_investment_relation_list_item_company, viewGroup, false);
                        companyViewHolder = new CompanyViewHolder(view);
                        view.setTag(companyViewHolder);
                    } else {
                        companyViewHolder = (CompanyViewHolder) view.getTag();
                    }

                    Object data = listItem.getData();
                    if (data instanceof InvestComVo) {
                        InvestComVo vo = (InvestComVo) data;
                        if (!TextUtils.isEmpty(vo.comName)) {
                            companyViewHolder.title.setText(vo.comName);
                        } else {
                            companyViewHolder.title.setText(R.string.ndash);
                        }
                        CompanyStateBinder.bindStatus(context, vo.operateState, companyViewHolder.state);
                        if (!TextUtils.isEmpty(vo.legalPerson)) {
                            companyViewHolder.legal.setText(vo.legalPerson);
                        } else {
                            companyViewHolder.legal.setText(R.string.ndash);
                        }
                        if (!TextUtils.isEmpty(vo.registMoney)) {
                            companyViewHolder.capital.setText(vo.registMoney);
                        } else {
                            companyViewHolder.capital.setText(R.string.ndash);
                        }
                        // buildDate is in seconds and is multiplied by 1000L to get milliseconds;
                        // the long literal makes the product a long, so large values don't
                        // overflow int. For example, 1500000000 becomes 1500000000000. A value of
                        // 0 shows the dash instead of a date.
                        if (vo.buildDate != 0) {
                            String date = DateFormatter.format(vo.buildDate * 1000L, "yyyy-MM-dd");
                            companyViewHolder.date.setText(date);
                        } else {
                            companyViewHolder.date.setText(R.string.ndash);
                        }
                    }
                    return view;
                }
            }
            return view;
        }
    }


    /**
     * Caches the title row's text view in the row's tag, so getView skips the lookup when the row
     * is reused.
     */
    private static class SectionViewHolder {
        private TextView section;

        public SectionViewHolder(View view) {
            section = (TextView) view.findViewById(R.id.tvSection);
        }
    }


    /**
     * One row of the list. type picks the layout and the tap action, and data holds the matching
     * object, which is a String for titles. position and last are set only on shareholder rows.
     */
    public static class ListItem {
        private int type;
        private int position;
        private Object data;
        private boolean last;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }


    /**
     * Views of a shareholder row, looked up once when the row is inflated and reused through the
     * row's tag.
     */
    public static class PartnerViewHolder {
        private TextView index;
        private TextView partner;
        private TextView type;
        private View divider;

        public PartnerViewHolder(View view) {
            index = (TextView) view.findViewById(R.id.tvIndex);
            partner = (TextView) view.findViewById(R.id.tvPartner);
            type = (TextView) view.findViewById(R.id.tvType);
            divider =view.findViewById(R.id.vDivider);
        }
    }


    /**
     * Views of an invested-company row, looked up once when the row is inflated and reused through
     * the row's tag.
     */
    public static class CompanyViewHolder {
        private TextView title;
        private TextView state;
        private TextView legal;
        private TextView capital;
        private TextView date;

        public CompanyViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvTitle);
            state = (TextView) view.findViewById(R.id.tvState);
            legal = (TextView) view.findViewById(R.id.tvLegal);
            capital = (TextView) view.findViewById(R.id.tvCapital);
            date = (TextView) view.findViewById(R.id.tvDate);
        }
    }

}
