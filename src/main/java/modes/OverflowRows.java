/*
 * Holds two row views, the overflow view, a TopSitesAdapter and a WebsiteItem list for each row,
 * and a ready flag. The adapters and lists are created with the object and, being final, stay the
 * same instances. Only their contents change.
 */
package modes;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sitedata.WebsiteItem;
import sites.TopSitesAdapter;

/**
 * Two rows of items and the overflow view that stands in for them. CaseRunnable 2 fills the rows
 * with the lists once counted: more than 8 show the overflow view in their place. The rows take the
 * search page's top-sites adapter.
 */
public final class OverflowRows {
    public final TopSitesAdapter primaryAdapter = new TopSitesAdapter();
    public final TopSitesAdapter secondaryAdapter = new TopSitesAdapter();
    public final List<WebsiteItem> primaryItems = new ArrayList<>();
    public final List<WebsiteItem> secondaryItems = new ArrayList<>();
    public final View primaryView, secondaryView, overflowView;
    // Set once the rows show their items.
    public boolean ready;

    public OverflowRows(View primaryView, View secondaryView, View overflowView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.overflowView = overflowView;
    }
}
