/*
 * Builds and drives the theme-colour section. The constructor gets the shared ColorManager,
 * restores the saved tab, takes the current wallpaper colours and observes both view models.
 * createView first rebuilds the option lists with refreshColors. It then gives the ViewPager two
 * pages, wallpaper colours and basic colours, each a RecyclerView with an OptionHolder, and posts
 * the tab setup for later. Taps go through onTileSelected, which keeps a one-element selection
 * shared by every page holder. refreshColors redraws every page it has cached.
 */
package com.android.customization.model.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;

import app.callbacks2.TaskRunnable;
import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.WallpaperColorViewModel;
import colors.ColorFragmentHolder;
import optionlist.OptionHolder;
import theme.ThemeStyle;

/**
 * The theme-colour section of the customisation page: the wallpaper's colours and the basic ones,
 * each a page of tiles under a tab. A tapped tile becomes the selection that Apply commits; the
 * last basic tile is the user's own colour, picked on a colour panel.
 */
public final class WallpaperColorFragment implements PickerSection {
    /** The option being applied; the refresh that follows the apply clears it. */
    public static ColorOption pendingOption;

    /**
     * The activity, used for strings, resources, the colour panel and its dialog.
     */
    public final Context context;
    public final ColorViewModel model;
    public final WallpaperColorViewModel wallpaperColorViewModel;
    public final ColorManager colorManager;
    /**
     * Holds at most one option: onTileSelected always clears it before adding.
     */
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    /** What Apply commits: the selection. */
    public final ArrayList<ColorOption> colors = selectedOptions;
    /** The options made from the wallpaper's colours (first tab). */
    public final ArrayList<ColorOption> wallpaperColors = new ArrayList<>();
    /** The basic colours (second tab). */
    public final ArrayList<ColorOption> colorOptions = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList();
    /**
     * One holder per page bind, so refreshColors can redraw every page; release empties it.
     */
    public final HashSet<OptionHolder> cachedHolders = new HashSet<>();
    /**
     * Page of the last tapped tile, kept so that page can be redrawn unlit when another page's
     * tile is tapped.
     */
    public OptionHolder currentHolder;
    public long lastApplyTime;
    /**
     * Taken from WallpaperColorWrap.current at construction; refreshColors reads its colours.
     */
    public WallpaperColorWrap colorWrap;
    /**
     * False when there were no wallpaper colours, which leaves the wallpaper page empty.
     */
    public boolean hasWallpaperColors;
    public boolean hasColorUpdate;
    public boolean tabsReady;
    /** Each tab in a layout of its own; the page has one layout. */
    public final boolean splitTabs = false;
    public RecyclerView.Adapter optionsAdapter;
    public RecyclerView.Adapter secondaryAdapter;
    public SeparatedTabLayout tabLayout;
    public SeparatedTabLayout colorTabLayout;
    public ViewPager2 viewPager;
    public ViewPager2 colorViewPager;
    /**
     * Tab index from the saved bundle; empty when nothing was saved.
     */
    public Optional<Integer> savedTab;
    public TextView countText;
    /** The user's own colour, kept over refreshes: its tile opens the colour panel. */
    public ColorCustomOption customOption;

    public WallpaperColorFragment(FragmentActivity activity, WallpaperColorViewModel wallpaperColorViewModel,
            ColorViewModel colorViewModel, LifecycleOwner lifecycleOwner, Bundle bundle) {
        this.context = activity;
        this.model = colorViewModel;
        this.wallpaperColorViewModel = wallpaperColorViewModel;
        Context app = activity.getApplicationContext();
        // One ColorManager is shared by every instance of this section and made only by the first.
        // It gets the application context, not the activity, because it outlives this fragment.
        if (ColorManager.instance == null) {
            ColorManager.instance = new ColorManager(app, new ColorPackageInfo(app, app.getPackageName()), app.getContentResolver());
        }
        this.colorManager = ColorManager.instance;
        // The key must be checked first, because getInt returns 0 for a missing key. A saved 1
        // gives Optional.of(1).
        this.savedTab = Optional.ofNullable(bundle != null && bundle.containsKey("COLOR_TAB_POSITION")
                ? bundle.getInt("COLOR_TAB_POSITION") : null);
        this.colorWrap = WallpaperColorWrap.current;
        this.hasWallpaperColors = this.colorWrap != null;
        colorViewModel.getLiveData().observe(lifecycleOwner, new SettingsHelper(this));
        // The wallpaper tab follows the colours of the wallpaper shown (a recommended one once tapped).
        wallpaperColorViewModel.getLiveData().observe(lifecycleOwner, new ChangeObserver(this, 0));
    }

    /** Rebuilds both pages from the wallpaper's colours and the basic colours. */
    public void refreshColors() {
        // Wallpaper tiles are rebuilt from scratch each time; entries equal to -123456 are
        // skipped.
        this.wallpaperColors.clear();
        if (this.hasWallpaperColors && this.colorWrap != null) {
            for (int color : this.colorWrap.colors) {
                if (color != -123456) {
                    // The index is the tile's place among the tiles kept, so it has no gaps:
                    // colours [a, -123456, b] give indices 0 and 1.
                    this.wallpaperColors.add(tile(color, "home_wallpaper", this.wallpaperColors.size()));
                }
            }
        }
        this.colorOptions.clear();
        // The default option is always first on the basic page, at index 0.
        this.colorOptions.add(new DefaultColorOption(this.context.getString(R.string.color_option_default), 0));
        TypedArray basic = this.context.getResources().obtainTypedArray(R.array.color_basic_colors);
        for (int i = 0; i < basic.length(); i++) {
            // Basic tiles get indices 1 upwards. An undefined array entry gives 0 (transparent
            // black).
            this.colorOptions.add(tile(basic.getColor(i, 0), "preset", this.colorOptions.size()));
        }
        // TypedArrays are pooled and must be recycled once read.
        basic.recycle();
        // The custom option is created on the first refresh only; later refreshes re-add the same
        // object, so a colour the user picked survives.
        if (this.customOption == null) {
            // It starts from grey 0xFF808080 as source and 0xFF404040 as normal, and takes the
            // index just after the last basic colour.
            this.customOption = new ColorCustomOption(this.context.getString(R.string.color_option_custom), ThemeStyle.TONAL_SPOT,
                    this.colorOptions.size(), Arrays.asList(new ColorCustomOption.ColorCustomInfo("color_source", new int[]{0xFF808080}),
                    new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{0xFF404040})));
        }
        this.colorOptions.add(this.customOption);
        this.hasColorUpdate = false;
        // Before createView there is no adapter, so an early refresh only fills the lists.
        if (this.optionsAdapter != null) {
            this.optionsAdapter.notifyDataSetChanged();
        }
        for (OptionHolder holder : this.cachedHolders) {
            holder.adapter.notifyDataSetChanged();
        }
    }

    /** A tile for one colour: the colour as palette and accent, its swatches shades of it. */
    private static PaletteColorTile tile(int color, String source, int index) {
        // Drops the alpha byte and formats RGB as six hex digits: 0xFF3366CC gives "3366CC".
        String hex = String.format("%06X", color & 0xFFFFFF);
        HashMap<String, String> packages = new HashMap<>();
        // The same hex is stored under both the palette and accent categories.
        packages.put("android.theme.customization.system_palette", hex);
        packages.put("android.theme.customization.accent_color", hex);
        // Four swatches, in the order of mPreviewColorIds: the colour itself, halfway to white,
        // 30% towards black and 80% towards white.
        int[] swatches = {color, ColorUtils.blendARGB(color, 0xFFFFFFFF, 0.5f), ColorUtils.blendARGB(color, 0xFF000000, 0.3f),
                ColorUtils.blendARGB(color, 0xFFFFFFFF, 0.8f)};
        // Not a default option, so its packages are written out by getJsonPackages.
        return new PaletteColorTile(packages, false, source, ThemeStyle.TONAL_SPOT, index, new HourThresholdPredicate(swatches, null));
    }

    /** A tap makes the tile the selection and lights it, the page tapped before unlit. */
    public void onTileSelected(OptionHolder holder, ColorOption option) {
        // The custom tile does not change the selection. It turns on preview mode and opens the
        // colour panel in a dialog, where OK only closes it.
        if (option instanceof ColorCustomOption) {
            // Each colour the panel picks is previewed (ColorSelectListener); Apply commits it.
            this.colorManager.preview = true;
            ColorPickerPanel panel = new ColorPickerPanel(this.context);
            panel.listener = new ColorSelectListener(this, this.customOption.getForegroundColors().get(0), this.customOption, holder);
            new AlertDialog.Builder(this.context).setView(panel).setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        // The selection is replaced, never added to.
        this.selectedOptions.clear();
        this.selectedOptions.add(option);
        OptionHolder previous = this.currentHolder;
        this.currentHolder = holder;
        // Each page holder shares the same selection list, so a redraw lights whichever tile it
        // contains.
        holder.options = this.selectedOptions;
        holder.adapter.notifyDataSetChanged();
        // When the tap moves to the other page, that page is redrawn too, so its old tile loses
        // the highlight. A repeat tap on the same page redraws once.
        if (previous != null && previous != holder) {
            previous.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public SectionView createView(Context context) {
        // Inflated without a parent; the caller attaches the returned view.
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.color_section_view, null);
        this.tabLayout = view.findViewById(R.id.color_tabs);
        this.viewPager = view.findViewById(R.id.color_view_pager);
        this.countText = view.findViewById(R.id.color_count);
        // The lists must be filled before the adapter is built, because the pages bind straight to
        // them.
        refreshColors();
        // Page 0 holds wallpaper colours and page 1 basic colours, the same numbering
        // DefaultTabSupplier returns.
        ArrayList<ColorOption>[] pages = new ArrayList[]{this.wallpaperColors, this.colorOptions};
        this.optionsAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView page = new RecyclerView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // Two rows of four give eight tiles per page of the grid.
                page.setLayoutManager(new PageGridLayoutManager(2, 4));
                // A fling turns one whole page of tiles.
                new PageSnapHelper().attachToRecyclerView(page);
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each bind makes a fresh holder over that page's list and caches it for
                // refreshColors.
                OptionHolder page = new OptionHolder(WallpaperColorFragment.this, pages[position]);
                cachedHolders.add(page);
                ((RecyclerView) holder.itemView).setAdapter(page.adapter);
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        };
        this.viewPager.setAdapter(this.optionsAdapter);
        this.tabLayout.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                // Jumps straight to the tab's page without animating.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }
        });
        // With the options in, the tabs are set up on the main thread (TaskRunnable 4).
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(new ColorFragmentHolder(this, null, null), 4));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved before createView has run. The constructor reads this same key back.
        if (this.viewPager != null) {
            outState.putInt("COLOR_TAB_POSITION", this.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        // Drops the cached page holders, so later refreshes stop redrawing pages that are gone.
        this.cachedHolders.clear();
    }
}
