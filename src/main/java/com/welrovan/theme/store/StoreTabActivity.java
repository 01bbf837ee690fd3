/*
 * Builds a vertical layout: a header row holding the StoreTabBar and any action buttons, above a
 * FrameLayout in which all pages are stacked. Subclasses must call super.onCreate before addPage
 * or addAction, since both use views made there. addPage puts a page into the frame and gives its
 * tab either the caller's ripple listener or a switch to that page. selectTab shows one page,
 * hides the rest, and records the index, which onSaveInstanceState keeps and
 * onRestoreInstanceState reapplies.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.view.StoreTabBar;

import java.util.ArrayList;

/** A store screen of pages under a tab bar; a tab's ripple, or selectTab, shows its page. */
public abstract class StoreTabActivity extends AppCompatActivity implements pages.TabSwitcher {
    public StoreTabBar tabBar;
    public FrameLayout pageContainer;
    /** The row of the tab bar and the screen's buttons (search, sort). */
    public LinearLayout header;
    public final ArrayList<View> pages = new ArrayList<>();
    public int currentTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabBar = new StoreTabBar(this);
        pageContainer = new FrameLayout(this);
        header = new LinearLayout(this);
        // Width 0 with weight 1 lets the tab bar take whatever width the action buttons leave.
        header.addView(tabBar, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(header);
        // Weight 1 with height 0 gives the pages all the height below the header.
        root.addView(pageContainer, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", currentTabIndex);
    }

    /** A rotation keeps the page shown; the pages are made by then. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Goes through the override, so subclasses such as MineTabActivity refresh their own state
        // too.
        selectTab(savedInstanceState.getInt("current_tab"));
    }

    public void addPage(CharSequence title, View page) {
        addPage(title, page, null);
    }

    /** listener, when given, hears the tab's ripple in place of the plain switch to its page. */
    public void addPage(CharSequence title, View page, ripple.OnRippleCompleteListener listener) {
        // The index is taken before adding, so the first page is 0; the default tab listener
        // captures it.
        int index = pages.size();
        pages.add(page);
        // Pages are added visible and stay stacked until the first selectTab hides the others.
        pageContainer.addView(page);
        tabBar.addTab(title, listener != null ? listener : view -> selectTab(index));
    }

    /** A button beside the tabs. */
    public TextView addAction(int label, View.OnClickListener listener) {
        TextView action = new TextView(this);
        action.setText(label);
        action.setPadding(24, 24, 24, 24);
        // 48 dp in pixels, for example 96 px at density 2, while the padding above is in raw
        // pixels.
        action.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        action.setOnClickListener(listener);
        header.addView(action);
        return action;
    }

    public void selectTab(int index) {
        currentTabIndex = index;
        for (int i = 0; i < pages.size(); i++) {
            // An index outside the pages hides every page.
            pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        tabBar.selectTab(index);
    }
}
