/*
 * Serves the wallpaper picker in four roles. It builds the intent that opens PreviewActivity for a
 * chosen wallpaper and reports whether the app holds the wallpaper-binding permission. It has
 * Glide create GlideRequestManager instances and assembles the ordered list of section
 * controllers. Which sections appear depends on two boolean resources and on a process-wide
 * PreviewStore that the first qualifying call creates. The controllers receive the same view
 * models, lifecycle owner and navigator instances that are passed in.
 */
package app.graphics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.glide.progress.GlideRequestManager;
import app.iconpicker.PageEntriesSection;
import iconback.IconBackController;
import app.options.OptionsManager;
import app.options.OptionsSectionController;
import app.picker.PickerManager;
import app.picker.PickerSectionController;
import app.preview.PreviewManager;
import app.preview.PreviewSectionController;
import app.setup.ActivityHelper;
import app.store.PreviewStore;
import app.store.PreviewStoreSectionController;
import app.store.PreviewStoreSource;
import app.toggle.ToggleProvider;
import app.toggle.ToggleSectionController;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.IntentProvider;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.RecommendSection;
import app.wallpaper.recommend.SectionNavigator;
import app.wallpaper.recommend.WallpaperColorViewModel;
import app.wallpaper.recommend.WallpaperPreviewNavigator;

import com.android.customization.model.color.WallpaperColorFragment;
import com.android.customization.model.mode.DarkModeSectionController;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.WallpaperPermissionCheck;
import com.android.wallpaper.picker.PreviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.ArrayList;

/**
 * One object implements several callback and factory interfaces. createIntent, isSupported, build
 * and createSectionControllers do the work.
 */
public class WallpaperSectionFactory
    implements RequestManagerRetriever.RequestManagerFactory,
        IntentProvider,
        WallpaperPermissionCheck {
    public WallpaperSectionFactory() {}

    /**
     * Only the wallpaper info is put on the intent, under the key
     * com.android.wallpaper.picker.wallpaper_info, which PreviewActivity has to read back with the
     * same string.
     */
    @Override
    public Intent createIntent(Context context, WallpaperInfo wallpaperInfo) {
        int previewMode = PreviewActivity.previewMode;
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("com.android.wallpaper.picker.wallpaper_info", wallpaperInfo);
        return intent;
    }

    /**
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission is granted, so
     * any other result reports unsupported.
     */
    @Override
    public boolean isSupported(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.BIND_WALLPAPER") == 0;
    }

    /**
     * Each request manager that Glide builds through this factory is a GlideRequestManager built
     * from the same four arguments, passed through unchanged.
     */
    @Override
    public RequestManager build(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,

            Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }

    /**
     * Controllers appear in the returned list in the order they are added here. The wallpaper
     * controller is built first because RecommendSection takes it as its last argument.
     */
    public ArrayList createSectionControllers(
            FragmentActivity fragmentActivity,
            LifecycleOwner lifecycleOwner,
            WallpaperColorViewModel wallpaperColorViewModel,
            ColorViewModel colorViewModel,
            ColorHolderViewModel colorHolderViewModel,
            PermissionRequester permissionRequester,
            WallpaperPreviewNavigator previewNavigator,
            SectionNavigator sectionNavigator,
            Bundle bundle) {
        // A raw list that mixes several controller types, so callers have to cast its elements.
        ArrayList arrayList = new ArrayList();
        // The same sectionNavigator, colorViewModel and lifecycleOwner instances go to several
        // controllers, so the sections share navigation and colour state.
        WallpaperSectionController wallpaperSectionController =
                new WallpaperSectionController(
                        fragmentActivity,
                        lifecycleOwner,
                        permissionRequester,
                        wallpaperColorViewModel,
                        colorViewModel,
                        sectionNavigator,
                        previewNavigator,
                        bundle);
        arrayList.add(wallpaperSectionController);
        // Only when this boolean resource is true is the recommend section added, directly after
        // the wallpaper section.
        if (fragmentActivity.getResources().getBoolean(2131034205)) {
            arrayList.add(
                    new RecommendSection(
                            fragmentActivity,
                            lifecycleOwner,
                            wallpaperColorViewModel,
                            colorViewModel,
                            sectionNavigator,
                            wallpaperSectionController));
        }
        ActivityHelper.prepare(fragmentActivity);
        arrayList.add(
                new WallpaperColorFragment(
                        fragmentActivity,
                        wallpaperColorViewModel,
                        colorViewModel,
                        lifecycleOwner,
                        bundle));
        arrayList.add(
                new DarkModeSectionController(fragmentActivity, lifecycleOwner.getLifecycle()));
        ToggleProvider toggleProvider = ToggleProvider.getInstance(fragmentActivity);
        arrayList.add(new ToggleSectionController(toggleProvider, sectionNavigator));
        OptionsManager optionsManager = OptionsManager.getInstance(fragmentActivity);
        arrayList.add(new OptionsSectionController(optionsManager, colorViewModel));
        // A second boolean resource gates three sections at once: the picker, preview and preview
        // store sections, added in that order.
        if (fragmentActivity.getResources().getBoolean(2131034134)) {
            PickerManager pickerManager = PickerManager.getInstance(fragmentActivity);
            arrayList.add(
                    new PickerSectionController(
                            fragmentActivity,
                            pickerManager,
                            colorViewModel,
                            colorHolderViewModel,
                            lifecycleOwner));
            PreviewManager previewManager = PreviewManager.getInstance(fragmentActivity);
            arrayList.add(
                    new PreviewSectionController(
                            fragmentActivity,
                            previewManager,
                            colorViewModel,
                            colorHolderViewModel,
                            lifecycleOwner));
            PreviewManager storePreviewManager = PreviewManager.getInstance(fragmentActivity);
            // The store is created lazily once per process.
            if (PreviewStore.instance == null) {
                // Built from the application context rather than the activity, because the
                // instance is kept in a static field and reused by later calls.
                Context applicationContext = fragmentActivity.getApplicationContext();
                applicationContext.getString(2131952342);
                PreviewStore.instance = new PreviewStore(new PreviewStoreSource(applicationContext, 0));
            }
            // Read back from the static field so that the newly created store and any earlier one
            // reach the controller the same way.
            PreviewStore previewStore = PreviewStore.instance;
            arrayList.add(
                    new PreviewStoreSectionController(
                            fragmentActivity, storePreviewManager, previewStore, colorViewModel));
        }
        // The icon back and page entries sections always close the list, after any flag-gated
        // sections.
        arrayList.add(new IconBackController(fragmentActivity));
        arrayList.add(new PageEntriesSection(fragmentActivity, sectionNavigator));
        // The list is never empty. It holds 7 sections at minimum, 8 with the recommend flag, and
        // 11 with both flags.
        return arrayList;
    }
}
