/*
 * Toolbar fragment that lets the user choose a grid option while it shows the current wallpaper
 * and a live preview of the chosen grid. onCreateView inflates the layout and sizes the preview to
 * the screen's aspect ratio. It then starts an asynchronous fetch of grid options and a request
 * for the current wallpapers, and it creates the PreviewHolder last; onOptionSelected reads that
 * holder, so it must not run before onCreateView. The selection is kept in the activity-scoped
 * GridViewModel state under "selected_option", which clearSelection resets along with the bottom
 * bar flag. onDestroy takes the preview surface down.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.iconpicker.ToolbarFragment;
import app.launcher.callbacks.MultiTypeCallback;

import com.android.customization.model.grid.GridOption;
import com.android.customization.picker.WallpaperPreviewer;
import com.android.wallpaper.module.PickerObjects;
import com.android.wallpaper.module.c0_2;
import com.android.wallpaper.widget.BottomActionBar;
import com.bumptech.glide.Glide;

import display.DisplayHelper;
import grid.FetchOptionsTask;
import grid.GridManager;
import model.GridViewModel;
import model.ModelFactory;
import option.CustomizationOption;
import picker.OptionSelectorController;
import action.BottomAction;

import java.util.Locale;

public class WallpaperGridFragment extends ToolbarFragment {

    public final MultiTypeCallback clickListener = new MultiTypeCallback(this, 0);
    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;
    public ContentLoadingProgressBar progressBar;
    public View placeholderView;

    public GridManager settingsManager;
    /**
     * Null until onCreateView runs, which is why onDestroy checks it.
     */
    public PreviewHolder previewHolder;

    public OptionSelectorController optionLoader;
    public GridViewModel viewModel;
    public ModelFactory modelFactory;

    public BottomActionBar actionBar;

    // Stores the chosen grid option and rebuilds the live preview surface for it.
    public static void onOptionSelected(WallpaperGridFragment fragment, CustomizationOption selected) {
        GridViewModel viewModel = fragment.viewModel;
        GridOption option = (GridOption) selected;
        // The option is written into the saved state first, so the read-back that feeds the holder
        // returns it.
        viewModel.state.set("selected_option", option);
        fragment.viewModel.getSelectedOption();
        PreviewHolder previewHolder = fragment.previewHolder;
        // A null read-back still sets gridOption to null, but it leaves the existing surface and
        // container views as they are.
        if ((previewHolder.gridOption = fragment.viewModel.getSelectedOption()) != null) {
            ViewGroup container = previewHolder.container;
            // The old views are removed before the new surface is added, so the old surface does
            // not remain beside the new one.
            container.removeAllViews();
            PreviewSurfaceCallback surfaceCallback = previewHolder.surfaceCallback;
            // The previous callback is cleaned up, its listener field is cleared and it is
            // unregistered from the old surface's holder, so it no longer receives events for a
            // view that has left the layout.
            if (surfaceCallback != null) {
                surfaceCallback.cleanUp();
                previewHolder.surfaceCallback.listener = null;
                SurfaceView surfaceView = previewHolder.surfaceView;
                if (surfaceView != null) {
                    surfaceView.getHolder().removeCallback(previewHolder.surfaceCallback);
                }
            }
            // Each selection gets a new SurfaceView. Its callback is registered before the view is
            // attached, so the callback is already in place when the surface is created.
            previewHolder.surfaceView = new SurfaceView(container.getContext());
            previewHolder.surfaceView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Media-overlay Z order puts this surface above a regular surface view in the same
            // window, such as the wallpaper's, while it still stays behind the window itself.
            previewHolder.surfaceView.setZOrderMediaOverlay(true);
            SurfaceView newSurface = previewHolder.surfaceView;
            previewHolder.surfaceCallback = new PreviewSurfaceCallback(previewHolder, newSurface, newSurface.getContext());
            previewHolder.surfaceView.getHolder().addCallback(previewHolder.surfaceCallback);
            container.addView(previewHolder.surfaceView);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoping to the activity lets the selection outlive this fragment's view and be shared
        // with other fragments of the same activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(GridViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558758, viewGroup, false);
        setUpToolbar(view, true);
        this.rootLayout = view.findViewById(2131362330);
        this.recyclerView = view.findViewById(2131363425);

        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = accessibilityManager.isEnabled();
        // With accessibility enabled, the item animator is removed, so list changes apply in place
        // without animated moves.
        if (isAccessibilityEnabled) {
            this.recyclerView.setItemAnimator(null);
        }

        // The ratio string is the screen's pixel width and height. For example, a 1080 by 2340
        // screen gives "1080:2340", so the constrained preview keeps the screen's shape; Locale.US
        // keeps the digits ASCII in any locale.
        Point point = DisplayHelper.getInstance()
                .getScreenSize(requireActivity().getWindowManager()
                        .getDefaultDisplay());
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning from the inflated layout keeps every other constraint, so applyTo only changes
        // the ratio.
        constraintSet.clone(this.rootLayout);
        constraintSet.setDimensionRatio(2131363557, String.format(Locale.US,
                "%d:%d", point.x, point.y));
        constraintSet.applyTo(this.rootLayout);

        this.progressBar = view.findViewById(2131363140);
        this.placeholderView = view.findViewById(2131362633);
        view.setOnApplyWindowInsetsListener(new ViewInsetsListener(0));
        Glide.get(getContext()).clearMemory();

        this.settingsManager = GridManager.getInstance(getContext());
        this.modelFactory = (ModelFactory) c0_2.f().getModelFactory(getContext());
        // While options load, the content stays visible with the progress bar showing and the
        // placeholder hidden.
        this.rootLayout.setVisibility(View.VISIBLE);
        this.placeholderView.setVisibility(View.GONE);
        this.progressBar.show();
        GridManager settingsManager = this.settingsManager;
        // Options are fetched on GridManager's executor, and the result is handed to a
        // PickerCallbacks bound to this fragment.
        FetchOptionsTask fetchTask = new FetchOptionsTask(settingsManager, true, new PickerCallbacks(this, 0));
        GridManager.EXECUTOR.submit(fetchTask);
        ImageView icon = view.findViewById(2131364614);
        SurfaceView surfaceView = view.findViewById(2131364618);
        // The previewer is bound to this fragment's lifecycle and draws into the layout's image
        // and surface views. The current wallpapers are then delivered to a WallpaperLoadCallback
        // that holds this previewer.
        WallpaperPreviewer previewer = new WallpaperPreviewer(getLifecycle(), getActivity(), icon, surfaceView);
        ((PickerObjects) c0_2.f()).getCurrentWallpaperFactory(getContext().getApplicationContext()).requestCurrentWallpapers(new WallpaperLoadCallback(this, previewer), false);

        // The container wrapped here is the one onOptionSelected empties and refills with preview
        // surfaces.
        this.previewHolder = new PreviewHolder(this.settingsManager, (ViewGroup) view.findViewById(2131362805));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreviewHolder previewHolder = this.previewHolder;
        // Null when onCreateView never ran.
        if (previewHolder != null) {
            if (previewHolder.surfaceView != null) {
                // The callback is cleaned up before the surface reference is dropped and the
                // container is emptied, which stops its rendering work first.
                previewHolder.surfaceCallback.cleanUp();
                previewHolder.surfaceView = null;
            }
            previewHolder.container.removeAllViews();
        }
    }

    @Override
    public final void clearSelection() {
        // Both entries are reset through the shared view model state: the selection is cleared and
        // the bottom action bar flag is set to false.
        this.viewModel.state.set("selected_option", null);
        this.viewModel.state.set("bottom_action_bar_visible", false);
    }

    @Override
    public final void setupActionBar(BottomActionBar bottomActionBar) {
        super.setupActionBar(bottomActionBar);
        this.actionBar = bottomActionBar;
        // Only the apply action is shown, and its clicks go to a ClickDispatcher of kind 0 bound
        // to this fragment.
        BottomAction applyAction = BottomAction.APPLY_TEXT;
        bottomActionBar.showAction(applyAction);
        bottomActionBar.setActionClickListener(applyAction, new ClickDispatcher(this, 0));
        // This reads recyclerView's id, so the view must already be inflated when the bar is set
        // up.
        android.support.v4.media.session.AccessibilityOrder.setTraversalAfter(this.recyclerView.getId(), (View) this.actionBar.actionMap.get(applyAction));
    }

    @Override
    public final CharSequence getTitle() {
        return getString(2131952345);
    }
}
