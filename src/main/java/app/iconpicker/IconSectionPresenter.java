/*
 * Handles each picker section in turn: it builds the section's view, records a typed handle on the
 * fragment, and places the view. The wallpaper section goes into the header's first slot and stops
 * there. Every other section joins the list, and the list turns visible when the item handled is
 * the very object last in the fragment's pending sections.
 */
package app.iconpicker;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

import app.options.OptionsProvider;
import app.shape.ShapeProvider;
import app.style.StylePicker;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.RecommendSection;
import com.android.customization.model.color.WallpaperColorFragment;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.TypeFilterPredicate;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;

/**
 * Puts one section of the icon page in place and keeps the page's handle on the ones its Apply and
 * header read: the wallpaper preview goes first in the header, every other section in the list,
 * which is shown once its last section is in.
 */
public final class IconSectionPresenter implements Consumer {
    public final IconPickerFragment fragment;
    public final View sectionsView;
    public final View root;
    public final ViewGroup content;

    public IconSectionPresenter(IconPickerFragment fragment, View sectionsView, View root, ViewGroup content) {
        this.fragment = fragment;
        this.sectionsView = sectionsView;
        this.root = root;
        this.content = content;
    }

    @Override
    public void accept(Object item) {
        PickerSection section = (PickerSection) item;
        SectionView view = section.createView(fragment.getContext());
        // The wallpaper section is found as TypeFilterPredicate's section case finds it.
        if (new TypeFilterPredicate(1).test(section)) {
            fragment.sectionController = (WallpaperSectionController) section;
            fragment.currentSection = (WallpaperSectionView) view;
            ((ViewGroup) root.findViewById(2131362266)).addView(view, 0);
            return;
        }
        // The first matching type wins, so a section that is an instance of several of these
        // classes is stored under the earliest one only; an OptionsSectionController lands in
        // optionsProvider through its OptionsProvider parent.
        if (section instanceof RecommendSection) {
            RecommendSection recommend = (RecommendSection) section;
            fragment.wallpaperModel = recommend;
            // A tapped recommended wallpaper, once its image is in, shows in the wallpaper section's preview.
            recommend.successCallback = () -> recommend.sectionController.show(recommend.selectedWallpaper);
            fragment.recommendSectionView = (WallpaperRecommendSectionView) view;
        } else if (section instanceof WallpaperColorFragment) {
            fragment.colorOptions = (WallpaperColorFragment) section;
        } else if (section instanceof StylePicker) {
            fragment.stylePicker = (StylePicker) section;
        } else if (section instanceof OptionsProvider) {
            fragment.optionsProvider = (OptionsProvider) section;
        } else if (section instanceof ShapeProvider) {
            fragment.shapeProvider = (ShapeProvider) section;
        }
        ((ViewGroup) sectionsView).addView(view);
        // Compared by identity, so the list shows only when this exact object ends
        // pendingSections, which must hold at least one entry at this point.
        if (item == fragment.pendingSections.get(fragment.pendingSections.size() - 1)) {
            sectionsView.setVisibility(View.VISIBLE);
        }
    }
}
