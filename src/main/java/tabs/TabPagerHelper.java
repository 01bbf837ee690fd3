/*
 * Keeps the pager and a map from each tab view to its page index, which the caller fills; View
 * keys compare by identity.
 */
package tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/** Tab views over a pager: a tap on a tab shows its page (ClickDispatcher kind 18). */
public final class TabPagerHelper {
    public final ViewPager viewPager;
    public final Map<View, Integer> tabIndexes = new HashMap<>();

    public TabPagerHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
