/*
 * Holds the search page's views, found once by id in the constructor after the superclass has been
 * given the root. The fields are public and final, so callers read the views straight from the
 * binding, and an id missing from the layout leaves its field null.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

/**
 * The binding of layout search: the views of the search page.
 */
public final class SearchBindingImpl extends ViewDataBinding {
    public final EditText searchEdit;
    public final View clearIcon;
    public final View suggestionLayout;
    public final View historyLayout;
    public final View topSitesLayout;
    public final RecyclerView topSitesList;
    public final RecyclerView websiteList;
    public final RecyclerView resultList;

    /**
     * Unlike the root-only bindings, this one looks up eight child views, so renaming an id in the
     * layout also means changing the matching lookup here.
     */
    public SearchBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        searchEdit = root.findViewById(R.id.search_edit);
        clearIcon = root.findViewById(R.id.clear_icon);
        suggestionLayout = root.findViewById(R.id.suggestion_layout);
        historyLayout = root.findViewById(R.id.history_layout);
        topSitesLayout = root.findViewById(R.id.top_sites_layout);
        topSitesList = root.findViewById(R.id.top_sites_list);
        websiteList = root.findViewById(R.id.website_list);
        resultList = root.findViewById(R.id.result_list);
    }
}
