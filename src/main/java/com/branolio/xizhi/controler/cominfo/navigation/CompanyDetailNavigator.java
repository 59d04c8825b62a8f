/*
 * Holds one lazily created navigator that puts thirteen company-detail pages in a fixed order and
 * lets a page step to the nearest earlier or later page that has data. initCompanyInfo must run
 * first. It fills two parallel arrays: one with each page's item count taken from the company
 * record, and one with the Activity class at the same index. openPreviousPage and openNextPage
 * find the caller's class in the class array and scan outward for the nearest index with a
 * positive count. They start that Activity with the company id and collect flag as extras, then
 * finish the caller when it is an Activity.
 */
package com.branolio.xizhi.controler.cominfo.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.util.ToastUtil;
import com.branolio.xizhi.company.detail.AnnualReportActivity;
import com.branolio.xizhi.company.detail.BusinessArchiveActivity;
import com.branolio.xizhi.company.detail.BusinessExceptionActivity;
import com.branolio.xizhi.company.detail.ChangeRecordActivity;
import com.branolio.xizhi.company.detail.CopyrightActivity;
import com.branolio.xizhi.company.detail.CourtAnnounceActivity;
import com.branolio.xizhi.company.detail.CourtJudgementActivity;
import com.branolio.xizhi.company.detail.DiscreditInfoActivity;
import com.branolio.xizhi.company.detail.InvestmentRelationActivity;
import com.branolio.xizhi.company.detail.JusticeAuctionActivity;
import com.branolio.xizhi.company.detail.PatentActivity;
import com.branolio.xizhi.company.detail.PersonExecutedActivity;
import com.branolio.xizhi.company.detail.TrademarkActivity;
import com.branolio.xizhi.vo.CompanyInfoVo;

/**
 * 列表的几个Activity间的跳转逻辑处理类
 */
public class CompanyDetailNavigator {

    /**
     * volatile pairs with the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed navigator.
     */
    private volatile static CompanyDetailNavigator instance;
    /**
     * Sizes both arrays. Index i in pageCounts and index i in pageActivities describe the same
     * page, and ascending index is the next-page direction.
     */
    private final int pageCount = 13;
    private int[] pageCounts = new int[pageCount];
    private Class[] pageActivities = new Class[pageCount];

    /**
     * Null until initCompanyInfo runs; both open methods check it before touching the arrays.
     */
    private CompanyInfoVo companyInfo;


    private CompanyDetailNavigator() {}

    public static CompanyDetailNavigator getInstance() {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // racing threads from each creating an instance.
        if (instance == null) {
            synchronized (CompanyDetailNavigator.class) {
                if (instance == null) {
                    instance = new CompanyDetailNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化公司资料信息
     */
    public void initCompanyInfo(CompanyInfoVo comInfo) {
        if (comInfo == null) {
            throw new NullPointerException("CompanyInfoVo not null");
        }

        this.companyInfo = comInfo;
        // Index 0 is forced to 1 whatever the record says, so stepping backward can always land on
        // the first page once any earlier page is reached.
        pageCounts[0] = 1;
        pageCounts[1] = comInfo.yearReportNum;
        pageCounts[2] = comInfo.businessChangeNum;
        pageCounts[3] = comInfo.investNum;
        pageCounts[4] = comInfo.saleNum;
        pageCounts[5] = comInfo.executedNum;
        pageCounts[6] = comInfo.lossCreditNum;
        pageCounts[7] = comInfo.courtJudgeNum;
        pageCounts[8] = comInfo.courtNoticeNum;
        pageCounts[9] = comInfo.busiExeceptionNum;
        pageCounts[10] = comInfo.trademarkShowNum;
        pageCounts[11] = comInfo.patentsNum;
        pageCounts[12] = comInfo.copyRightNum;

        // The order of these assignments sets the navigation sequence and must stay index-aligned
        // with the counts above.
        pageActivities[0] = BusinessArchiveActivity.class;
        pageActivities[1] = AnnualReportActivity.class;
        pageActivities[2] = ChangeRecordActivity.class;
        pageActivities[3] = InvestmentRelationActivity.class;
        pageActivities[4] = JusticeAuctionActivity.class;
        pageActivities[5] = PersonExecutedActivity.class;
        pageActivities[6] = DiscreditInfoActivity.class;
        pageActivities[7] = CourtJudgementActivity.class;
        pageActivities[8] = CourtAnnounceActivity.class;
        pageActivities[9] = BusinessExceptionActivity.class;
        pageActivities[10] = TrademarkActivity.class;
        pageActivities[11] = PatentActivity.class;
        pageActivities[12] = CopyrightActivity.class;
    }

    /**
     * 释放本类的静态实例
     */
    public void releaseInstance() {
        // Once the reference is cleared, the next getInstance builds a new navigator with no
        // company record, so initCompanyInfo has to be called again before navigating.
        if (instance != null) {
            instance = null;
            System.gc();
        }
    }

    /**
     * 打开上一页，如果是第一页则不跳转
     */
    public void openPreviousPage(Context context, Class currentClass, String comId, String collectFlag) {
        if (companyInfo == null) {
            return;
        }
        // Stays -1 in three cases, and all of them end in the first-page toast: the current class
        // is not in the table, the current page is index 0, or no earlier page has a positive
        // count.
        int currentIndex = -1;
        for (int i = 0; i < pageCount; i++) {
            if (pageActivities[i] == currentClass) {
                if (i != 0) {
                    // 从当前页向前查找，找到第一个有数据条目的页面
                    for (int j = i - 1; j >= 0; j--) {
                        // Example: from ChangeRecordActivity (index 2) with yearReportNum 0, j=1
                        // is skipped and j=0 has count 1, so BusinessArchiveActivity is opened.
                        if (pageCounts[j] > 0) {
                            currentIndex = j;
                            break;
                        }
                    }
                }
                // Stops at the first slot matching the caller's class, whether or not a target was
                // found.
                break;
            }
        }
        if (currentIndex == -1) {
            ToastUtil.show(context, "已经是第一页");
        } else {
            Intent intent = new Intent(context, pageActivities[currentIndex]);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // "comid" and "collect" are the keys the presenters read back in readIntentExtras, so
            // the next page keeps the same company and favorite state.
            intent.putExtra("comid", comId);
            intent.putExtra("collect", collectFlag);
            context.startActivity(intent);
            // Finishing the caller means stepping through pages replaces the current screen
            // instead of stacking every visited page.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    /**
     * 打开下一页，如果是最后一页则不跳转
     */
    public void openNextPage(Context context, Class currentClass, String comId, String collectFlag) {
        // Unlike openPreviousPage, calling this before initCompanyInfo throws instead of returning
        // quietly.
        if (companyInfo == null) {
            throw new IllegalStateException("you must invoke initComInfo first.");
        }

        int currentIndex = -1;
        for (int i = 0; i < pageCount; i++) {
            if (pageActivities[i] == currentClass) {
                // The last index has nothing after it, so it goes straight to the last-page toast.
                if (i != pageCount - 1) {
                    // 从当前页向后查找，找到第一个有数据条目的页面
                    for (int j = i + 1; j < pageCount; j++) {
                        if (pageCounts[j] > 0) {
                            currentIndex = j;
                            break;
                        }
                    }
                }
                break;
            }
        }
        if (currentIndex == -1) {
            ToastUtil.show(context, "已经是最后一页");
        } else {
            Intent intent = new Intent(context, pageActivities[currentIndex]);
            intent.putExtra("comid", comId);
            intent.putExtra("collect", collectFlag);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

}
