/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, not
 * replacing, so a fragment keeps its state once created. The order of TAB_IDS sets the index used
 * by showTab, onClick and the fragments array. onCreate opens tab 0, sets the find-tab dot from
 * MainPrt, and gives the launch intent to the presenter; onNewIntent does the same for later
 * intents.
 */
package com.branolio.xizhi.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.company.CompanyFragment;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.favor.FavorFragment;
import com.branolio.xizhi.me.MeFragment;
import com.branolio.xizhi.paper.FindFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * 主页：企业、发现、收藏、我的 四个标签页
 */
@RequiresPresenter(MainPrt.class)
public class MainActivity extends BeamBaseActivity<MainPrt> implements View.OnClickListener {
    /**
     * Indexes 0 to 3 match the company, find, favor and me fragments in showTab's creation chain,
     * so reordering these ids changes which fragment each tab opens.
     */
    private static final int[] TAB_IDS = {R.id.tvTabCompany, R.id.tvTabFind, R.id.tvTabFavor, R.id.tvTabMe};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private View findTabDot;
    /**
     * The value -1 means no tab is shown yet, so the first showTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findTabDot = findViewById(R.id.ivFindDot);
        for (int id : TAB_IDS) {
            // One listener serves all four tabs, and onClick maps the clicked view's id back to
            // its index.
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
        showFindTabDot(MainPrt.getNewArticles());
        getPresenter().handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        getPresenter().handleIntent(intent);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /** 切换到第 index 个标签页 */
    public void showTab(int index) {
        // A tap on the tab already shown returns at once. The index must be 0 to 3, or the array
        // access below throws.
        if (index == currentTab) {
            return;
        }
        // A fragment is created only on its first visit and added in its own committed
        // transaction. The show/hide transaction below then covers it together with the fragments
        // added earlier.
        if (null == fragments[index]) {
            fragments[index] = index == 0 ? new CompanyFragment()
                    : index == 1 ? new FindFragment()
                    : index == 2 ? new FavorFragment() : new MeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, fragments[index]).commit();
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each created fragment other than index is hidden, and slots never visited stay null and
        // are skipped. All four tab labels still get their selected state.
        for (int i = 0; i < fragments.length; i++) {
            if (null != fragments[i]) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
        transaction.commit();
        // Runs the pending commits now, so the chosen fragment is already shown when currentTab is
        // updated and the method returns.
        getSupportFragmentManager().executePendingTransactions();
        currentTab = index;
    }

    /** 从企业详情页回到首页 */
    public void onFromCompanyInfo() {
        showTab(0);
    }

    public void showNewArticles(boolean show) {
        showFindTabDot(show);
    }

    public void showFindTabDot(boolean show) {
        findTabDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
