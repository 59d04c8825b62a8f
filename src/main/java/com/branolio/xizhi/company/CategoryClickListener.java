/*
 * Forwards a click on a category action item to CompanyFragment.onCategoryClick, passing the icon
 * resource id captured at creation, which handleCategory then maps to a search type.
 */
package com.branolio.xizhi.company;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

    private final CompanyFragment fragment;
    private final int categoryId;

    private CategoryClickListener(CompanyFragment fragment, int categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    public static View.OnClickListener create(CompanyFragment f, int categoryId) {
        return new CategoryClickListener(f, categoryId);
    }

    @Override
    public void onClick(View v) {
        fragment.onCategoryClick(categoryId, v);
    }
}
