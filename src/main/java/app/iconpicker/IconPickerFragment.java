/*
 * Builds and runs an icon customization page made of section controllers supplied by the wallpaper
 * module. On first creation, onCreate seeds the preview keys. onCreateView then inflates the page,
 * replaces the pending sections with a freshly filtered set, requests themed icon data and sizes
 * the collapsing toolbar from the screen width. pendingSections and savedState carry the page
 * across view rebuilds: onDestroyView saves scroll and section state into savedState, and the next
 * onCreateView reads it once. Applying runs onConfirmed, then openWallpaperPicker, then
 * resetIconSettings; when a wallpaper is selected it is set first, and then style, options,
 * stroke, shape and color are committed with preview switched off.
 */
package app.iconpicker;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.BuildCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.IconPageScrollRestoreTask;
import com.lib.request.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.wallpaper.recommend.SectionNavigator;
import app.wallpaper.recommend.RecommendSection;
import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.WallpaperColorViewModel;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.WallpaperPreviewNavigator;
import com.android.customization.model.color.WallpaperColorFragment;
import com.android.customization.model.color.ColorManager;
import com.android.customization.model.color.ColorPackageInfo;
import com.android.customization.model.color.JobTask;
import com.android.wallpaper.module.WallpaperModule;
import com.android.wallpaper.module.WallpaperModuleProvider;
import com.android.wallpaper.module.WallpaperModuleImpl;
import com.android.wallpaper.module.WallpaperStore;
import com.android.wallpaper.module.ImageLoadHandler;
import com.android.wallpaper.module.WallpaperSetter;
import com.android.wallpaper.module.ApplyCallback;
import com.welrovan.os14.launcher.hide.HideClickListener;
import app.click.ActionClickListener3;
import app.launcher.callbacks.MultiTypeCallback;
import app.callbacks.ViewInsetsListener;
import app.graphics.AssetCacheImpl;
import app.graphics.WallpaperSectionFactory;
import preferences.PreferenceStore;
import app.style.StylePicker;
import app.style.IconStyleConfig;
import app.options.OptionsProvider;
import app.options.IconOptionsConfig;
import app.shape.ShapeProvider;
import app.shape.ShapeConfig;
import app.stroke.StrokeConfig;
import app.store.StrokeStore;
import app.config.ThemedIconConfig;
import app.task.DispatchTask;
import com.bumptech.glide.v_2;
import iconback.IconBackPreviewSync;
import iconshape.IconShapePreviewSync;
import iconstroke.StrokeNameSync;
import display.DisplayHelper;
import device.DeviceUtils;

public class IconPickerFragment extends ToolbarFragment implements SectionNavigator, IIconPicker {
    /**
     * Section controllers of the current view. onCreateView fills it and onDestroyView empties it;
     * runPendingActions and onSaveInstanceState walk over it.
     */
    public final ArrayList pendingSections = new ArrayList();
    /**
     * When false, onDestroyView copies the controller's colorWrap into the static
     * WallpaperColorWrap.current.
     */
    public boolean keepWallpaperColor;
    public StylePicker stylePicker;
    /**
     * State saved by onDestroyView on this same instance. The next onCreateView prefers it over
     * the framework bundle and sets it back to null, so it is used once.
     */
    public Bundle savedState;
    public NestedScrollView scrollView;
    public WallpaperSectionView currentSection = null;
    /**
     * Registered as the app bar's offset listener. onResume and onDestroyView read its
     * recommendWallpaper and colorWrap.
     */
    public WallpaperSectionController sectionController;
    public WallpaperRecommendSectionView recommendSectionView;
    public RecommendSection wallpaperModel;
    public OptionsProvider optionsProvider;
    public ShapeProvider shapeProvider;
    public WallpaperColorFragment colorOptions;
    public WallpaperRecommendSimpleSectionView recommendSimpleSectionView;

    /**
     * show() only commits the transaction, so mode and listener assigned just after it are in
     * place before the sheet's onCreateView runs.
     */
    public static void showIconEditSheet(FragmentManager fragmentManager,int mode, SliderListener sliderListener) {
        IconEditBottomSheet iconEditBottomSheet = new IconEditBottomSheet();
        iconEditBottomSheet.show(fragmentManager,"IconEditBottomSheet");
        iconEditBottomSheet.mode=mode;
        iconEditBottomSheet.listener = sliderListener;
    }

    @Override
    public final void runPendingActions() {
        Intent  intent = getActivity().getIntent();
        if (intent != null) {
            if (intent.hasExtra(":settings:fragment_args_key")) {
                pendingSections.forEach(new SettingsArgsAction());
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        return getString(2131952027);
    }

    @Override
    public final int getBackgroundColorRes() {
        return 17170445;
    }

    @Override
    public final int getSecondaryViewId() {
        // The same id is hidden in onCreateView when boolean resource 2131034202 is true.
        return 2131361860;
    }

    /**
     * Commits the chosen options with preview turned off. Style and options are applied only when
     * boolean resource 2131034134 is true; stroke, shape and color always are. stylePicker,
     * optionsProvider, shapeProvider and colorOptions must all be set before the call.
     */
    public final void resetIconSettings() {
        if (getResources().getBoolean(2131034134)) {
            IconStyleConfig styleConfig = IconStyleConfig.getInstance(getContext());
            styleConfig.preview = false;
            styleConfig.apply(stylePicker.selectedOption, new AssetCacheImpl());
            IconOptionsConfig optionsConfig = IconOptionsConfig.getInstance(getContext());
            optionsConfig.preview = false;
            optionsConfig.apply(optionsProvider.selectedOption, new ApplyCallback(13));
        }
        StrokeConfig strokeConfig = StrokeConfig.getInstance(getContext());
        // Preview is cleared before the write below, so its ternary always picks the
        // "icon_stroke_name" key rather than the preview key.
        strokeConfig.preview = false;
        IconStrokeOption iconStroke = shapeProvider.strokeOption;
        // The stroke option is stored as its Gson JSON under the "name" column, written directly
        // through the store's content resolver.
        String strokeJson = new Gson().toJson(iconStroke);
        StrokeStore strokeStore = strokeConfig.store;
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", strokeJson);
        // The update has no selection, and its returned row count is ignored.
        strokeStore.context.getContentResolver().update(strokeStore.uriProvider.getUri(strokeConfig.preview ? "icon_stroke_name_preview" : "icon_stroke_name"), contentValues, null, null);
        ShapeConfig shapeConfig = ShapeConfig.getInstance(getContext());
        shapeConfig.preview = false;
        shapeConfig.apply(shapeProvider.selectedOption, new WallpaperSectionFactory());
        Context activity = getActivity();
        // Creates the shared ColorManager lazily from the application context; later calls reuse
        // ColorManager.instance.
        if (ColorManager.instance == null) {
            Context applicationContext = activity.getApplicationContext();
            ColorManager.instance = new ColorManager(applicationContext,
                    new ColorPackageInfo(applicationContext, applicationContext.getPackageName()),
                    applicationContext.getContentResolver());
        }
        ColorManager   colorManager = ColorManager.instance;
        colorManager.preview = false;
        // The color job runs on ColorManager.executor, so this method returns before colors are
        // applied, and MultiTypeCallback(this, 23) hears the outcome.
        ColorManager.executor.submit(new JobTask(colorManager, 0, colorOptions.colors, new MultiTypeCallback(this,23)));
    }

    /**
     * Does nothing while colorOptions is null. With a selected recommended wallpaper, the other
     * settings are committed from the setter's callback; otherwise they are committed at once.
     */
    public final void openWallpaperPicker() {
        if (colorOptions != null) {
            if (wallpaperModel != null && wallpaperModel.selectedWallpaper != null) {
                WallpaperModule wallpaperModule = WallpaperModuleProvider.getInstance();
                FragmentActivity activity = getActivity();
                // The cast requires the module instance to be a WallpaperModuleImpl, or it throws
                // ClassCastException.
                WallpaperModuleImpl moduleImpl = (WallpaperModuleImpl) wallpaperModule;
                WallpaperStore wallpaperStore = moduleImpl.getWallpaperStore(activity);
                PreferenceStore preferences = moduleImpl.getPreferences(getActivity());
                WallpaperSetter wallpaperSetterTask = new WallpaperSetter(wallpaperStore, preferences, null, false);
                // Told once the wallpaper is set (DispatchHolder 17): then the page's other choices are committed.
                wallpaperSetterTask.callback = (picker.PreviewPresenter) this::resetIconSettings;
                wallpaperSetterTask.setWallpaper(requireActivity(), getParentFragmentManager(), new ImageLoadHandler(this,  8,   wallpaperSetterTask, false), false);
                // Returning here keeps resetIconSettings from running twice, because the callback
                // set above runs it instead.
                return;
            }
            resetIconSettings();
        }
    }

    /** The confirm dialog's OK (DialogClickHandler): applies the page's choices as its Apply button does. */
    public final void onConfirmed() {
        openWallpaperPicker();
    }

    public List filterVisibleSections(List list) {
        // Returns a new list holding only the sections that SectionFilter(this) accepts; the input
        // list is left as it was.
        return (List) list.stream().filter(new SectionFilter(this)).collect(Collectors.toList());
    }

    /**
     * The preview keys start from the settings in use once, when the page is made and before its
     * sections read them: a view rebuilt on the way back from another page keeps what was previewed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            // getContext() is non-null here because onCreate follows attachment to the host.
            Context syncContext = getContext();
            new DispatchTask(new IconBackPreviewSync(syncContext), 16).run();
            new DispatchTask(new IconBackPreviewSync(syncContext), 20).run();
            new DispatchTask(new IconShapePreviewSync(syncContext), 23).run();
            new v_2(new StrokeNameSync(StrokeConfig.getInstance(syncContext).store), 16).run();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558600, viewGroup,  false);
        ViewGroup sectionContainer = (ViewGroup) view.findViewById(2131362327);
        if (sectionContainer != null) {
            // Clears the container before the section layout is inflated into it, so a rebuilt
            // view never holds two copies.
            sectionContainer.removeAllViews();
        }
        // A non-null root makes inflate attach the section layout to the container directly.
        LayoutInflater.from(view.getContext()).inflate(2131558754, sectionContainer);
        Intent intent = getActivity().getIntent();
        // The page counts as opened from Settings when LAUNCH_SOURCE equals
        // "app_launched_settings" or the fragment-args key is present. In that case the toolbar is
        // set up with true and gets no menu; otherwise it gets menu 2131689481.
        if ((intent != null && TextUtils.equals("app_launched_settings", intent.getStringExtra("com.android.wallpaper.LAUNCH_SOURCE"))) || (intent != null && intent.hasExtra(":settings:fragment_args_key"))) {
            Context activity = getActivity();
            if (BuildCompat.isAtLeastT()) {
                String string = Settings.Global.getString(activity.getContentResolver(), "settings_hide_second_layer_page_navigate_up_button_in_two_pane");
                if (!TextUtils.isEmpty(string)) {
                    Boolean.parseBoolean(string);
                }
            }
            setUpToolbar(view, true);
        } else {
            setUpToolbar(view, false);
            setUpToolbarMenu(2131689481);
            ActionClickListener3 action4 = new ActionClickListener3(this, 19);
            // The menu item must have an action view, or getActionView() returns null and this
            // line throws.
            toolbar.getMenu().findItem(2131361858).getActionView().setOnClickListener(action4);
        }
        ViewGroup contentLayout = (ViewGroup) view.findViewById(2131363921);
        contentLayout.setOnApplyWindowInsetsListener(new ViewInsetsListener(2));
        scrollView = (NestedScrollView) view.findViewById(2131363830);
        // When boolean resource 2131034201 is true, the content layout gets a divider drawable and
        // a CardView container gets a fixed background color.
        if (getActivity().getResources().getBoolean(2131034201)) {
            ((LinearLayout) contentLayout).setDividerDrawable(ResourcesCompat.getDrawable(getResources(), 2131233260, null));
            ViewGroup container = (ViewGroup) view.findViewById(2131362327);
            if (container instanceof CardView) {
                ((CardView) container).setCardBackgroundColor(-789506);
            }
        }
        // savedState from an earlier onDestroyView wins and is consumed; otherwise the framework
        // bundle is used, which is null on first creation.
        Bundle state = savedState;
        if (state != null) {
            savedState = null;
        } else {
            state = bundle;
        }
        View sectionsView = view.findViewById(2131362327);
        if (sectionsView != null) {
            // 4 is View.INVISIBLE: the container stays hidden but keeps its space while the
            // sections are built.
            sectionsView.setVisibility(4);
        }
        // Sections left from an earlier view each pass through PendingSectionAction and are
        // dropped before new ones are made, so the list never holds two sets.
        pendingSections.forEach(new PendingSectionAction());
        pendingSections.clear();
        // These ViewModels are scoped to the activity, so they outlive this view and are shared
        // with the activity's other fragments.
        WallpaperColorViewModel     wallpaperColorViewModel = (WallpaperColorViewModel) new ViewModelProvider(getActivity()).get(WallpaperColorViewModel.class);
        ColorViewModel    colorViewModel = (ColorViewModel) new ViewModelProvider(getActivity()).get(ColorViewModel.class);
        ColorHolderViewModel           colorHolderViewModel = (ColorHolderViewModel) new ViewModelProvider(getActivity()).get(ColorHolderViewModel.class);
        // The casts require the host activity to implement PermissionRequester and
        // WallpaperPreviewNavigator.
        ArrayList sections = WallpaperModuleProvider.getInstance().getBitmapLoader(getContext()).createSectionControllers(
                        getActivity(), getViewLifecycleOwner(), wallpaperColorViewModel, colorViewModel, colorHolderViewModel, (PermissionRequester) getActivity(), (WallpaperPreviewNavigator) getActivity(), this,
                        state);
        // Only the sections that pass filterVisibleSections are kept.
        pendingSections.addAll(filterVisibleSections(sections));
        TypeToken typeToken   = TypeToken.get(IconMarkBean.class);
        Context context = getContext();
        String url = ThemedIconConfig.themedIconUrl;
        ThemedIconCallback	themedIconCallback = new ThemedIconCallback(colorHolderViewModel);
        Type type = typeToken.getType();
        // Asks for themed icon data parsed as IconMarkBean; the reply goes to ThemedIconCallback,
        // which holds colorHolderViewModel.
        Request.Companion.newRetrofitReqData(context, url, "themed_icon", "themed_icon", themedIconCallback, type);
        // Each section is presented with the hidden container, the root view and the content
        // layout.
        pendingSections.forEach(new IconSectionPresenter(this, sectionsView, view, contentLayout));
        // View.post defers the scroll restore until the view is attached and this method has
        // returned, and hands it the state chosen above.
        scrollView.post(new  IconPageScrollRestoreTask(17, this, state));
        Display  defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        Point   screenSize = DisplayHelper.getInstance().getScreenSize(defaultDisplay);
        float   ratio = DisplayHelper.getInstance().getScreenRatio(getContext());
        // Width left after subtracting dimension 2131167245 from the screen width, truncated to
        // int. For example, 1080 px minus 48 px gives 1032, so halfWidth is 516.
        float   availableWidth = (int) (screenSize.x - getResources().getDimension(2131167245));
        float halfWidth = availableWidth * 0.5f;
        int itemHeight = WallpaperSectionView.itemHeight;
        // Toolbar height is 64 dp in pixels plus ratio × halfWidth, truncated. At density 2.75, 64
        // dp is 176 px, so with ratio 2 and halfWidth 516 the height is 176 + 1032 = 1208.
        int toolbarHeight = (int) (DeviceUtils.dpToPx(64.0f, getResources().getDisplayMetrics()) + (ratio * halfWidth));
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(2131362266);
        ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
        layoutParams.height = toolbarHeight;
        // The scrim shows once the visible toolbar height falls to halfWidth, which is 516 px in
        // the example above.
        collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) halfWidth);
        if (getContext().getResources().getBoolean(2131034202)) {
            // This takes the 64 dp back off, truncated on its own. The example height goes from
            // 1208 to 1032; the secondary view is hidden and the action view is shown.
            layoutParams.height = toolbarHeight - ((int) DeviceUtils.dpToPx(64.0f, getResources().getDisplayMetrics()));
            View secondaryView = view.findViewById(2131361860);
            if (secondaryView != null) {
                secondaryView.setVisibility(8);
            }
            collapsingToolbarLayout.setOnApplyWindowInsetsListener(new ViewInsetsListener(0));
            View insetsView = view.findViewById(2131363212);
            if (insetsView != null) {
                insetsView.setOnApplyWindowInsetsListener(new ViewInsetsListener(1));
            }
            View actionView = view.findViewById(2131362034);
            if (actionView != null) {
                actionView.setVisibility(0);
                actionView.setOnClickListener(new HideClickListener(this, 10));
            }
        }
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(2131361960);
        appBarLayout.addOnOffsetChangedListener(sectionController);
        // The app bar starts collapsed, with no animation.
        appBarLayout.setExpanded(false, false);
        return view;
    }

    /** Back from a preview or another app: the section shows the wallpapers on screen now (f.c), unless one is chosen. */
    @Override
    public void onResume() {
        super.onResume();
        if (sectionController != null && sectionController.recommendWallpaper == null) {
            new androidx.window.embedding.f(sectionController, 0).reloadWallpaper();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The new bundle becomes savedState, which the next onCreateView of this instance reads
        // when the page returns from the back stack.
        Bundle bundle = new Bundle();
        savedState = bundle;
        View view = scrollView;
        if (view != null) {
            bundle.putInt("SCROLL_POSITION_Y", view.getScrollY());
        }
        // Each section adds its own state to the bundle through ScrollSaver, next to the scroll
        // position.
        pendingSections.forEach(new ScrollSaver(bundle,  0));
        // As in onCreateView, each section goes through PendingSectionAction before the list is
        // cleared.
        pendingSections.forEach(new PendingSectionAction());
        pendingSections.clear();
        // Unless keepWallpaperColor is set, the controller's colorWrap, when present, becomes the
        // static WallpaperColorWrap.current, which outlives this fragment.
        if (!keepWallpaperColor) {
            WallpaperSectionController wallpaperSectionController = sectionController;
            if (wallpaperSectionController != null) {
                WallpaperColorWrap colorWrap = wallpaperSectionController.colorWrap;
                if (colorWrap != null) {
                    WallpaperColorWrap.current = colorWrap;
                }
            }
        }
        // super runs last, so scrollView and the sections can still be read while their state is
        // saved.
        super.onDestroyView();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves the same scroll and section state into the framework bundle, but leaves
        // pendingSections in place because the view may still be live.
        View view = scrollView;
        if (view != null) {
            bundle.putInt("SCROLL_POSITION_Y", view.getScrollY());
        }
        pendingSections.forEach(new ScrollSaver(bundle, 0));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void show(ToolbarFragment baseFragment) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        // Replaces the contents of container 2131362771. The back stack entry lets Back return
        // here, and this fragment's view is destroyed in between, which fills savedState.
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction().replace(2131362771, baseFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        // Runs the transaction at once, so the new fragment is in place when show returns.
        supportFragmentManager.executePendingTransactions();
    }
}
