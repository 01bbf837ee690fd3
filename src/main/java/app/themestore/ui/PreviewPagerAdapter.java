/*
 * Pages a fixed list of ready-made views in a ViewPager; each page's key object is its view, so a
 * page matches a view only when they are the same instance, and no page state is saved or
 * restored.
 */
package app.themestore.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PreviewPagerAdapter extends PagerAdapter
{
    public final ArrayList pages;

    public PreviewPagerAdapter(ArrayList pages) {
        new ArrayList<>();
        this.pages = pages;
    }

    /**
     * The view is found by position in the list, not from the passed object, so the list must keep
     * its order while pages are live.
     */
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.pages.get(position));
    }

    public final int getCount() {
        return this.pages.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView((View)this.pages.get(position));
        return this.pages.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {
    }
}
