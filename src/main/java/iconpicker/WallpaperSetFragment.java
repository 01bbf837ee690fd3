/*
 * onCreateView reads the WallpaperInfo argument, builds an image view with a bottom bar whose set
 * button starts disabled, starts loading the image and a small colour load, and begins observing
 * state. setWallpaper records the destination, moves state to SETTING and has the asset decode its
 * raw size before WallpaperApplyCallback applies it; the callback then turns the result into
 * SUCCESS or ERROR. An error dialog that cannot be shown yet waits in pendingErrorDialog and is
 * shown on the next onResume.
 */
package iconpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.android.customization.model.color.ChangeObserver;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.WallpaperApplyCallback;
import com.android.wallpaper.module.WallpaperSetCallback;
import com.android.wallpaper.module.WallpaperSetter;
import com.android.wallpaper.widget.BottomActionBar;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welrovan.os14.launcher.R;

import action.BottomAction;
import app.callbacks.WallpaperLoadCallback;
import app.iconpicker.MessageDialogFragment;
import asset.WallpaperAsset;
import picker.PreviewState;
import launcher.click.ActionClickListener;
import preview.PreviewFragment;
import recommend.WallpaperSetState;

/**
 * The preview page's fragment: shows the wallpaper and sets it where the user chooses (home, lock
 * or both), cropped to the display. A failure offers "Try again" for the same destination; the
 * dialog's answer comes back through onActivityResult.
 */
public final class WallpaperSetFragment extends PreviewFragment implements ActionListener {
    /** The choices of the last set, kept for a retry. */
    public static final class Options {
        /**
         * Holds the last destination given to setWallpaper; it reads 0 until the first set.
         */
        public int destination;
    }

    public final Options options = new Options();
    public final WallpaperSetter applier = new WallpaperSetter();
    /**
     * Starts as IDLE, and only setWallpaper and its callback move it: SETTING, then SUCCESS or
     * ERROR. setValue must run on the main thread, so the set callback must report there.
     */
    public final MutableLiveData<WallpaperSetState> state = new MutableLiveData<>(WallpaperSetState.IDLE);
    /** The error dialog waiting for the activity to come back to the front. */
    public MessageDialogFragment pendingErrorDialog;
    public WallpaperInfo wallpaperInfo;
    /** The wallpaper's colours, once known, and how the preview draws over them. */
    public WallpaperColorWrap wallpaperColors;
    public final PreviewState previewState = new PreviewState();
    /** The preview's root, where work for the page's views is posted. */
    public View handlerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, and a missing key gives
        // null, which setWallpaper would then fail on.
        this.wallpaperInfo = requireArguments().getParcelable("com.android.wallpaper.picker.wallpaper_info");
        FrameLayout root = new FrameLayout(requireContext());
        this.imageView = new SubsamplingScaleImageView(requireContext());
        // −1 is MATCH_PARENT, so the image fills the root; the bar below is added later and drawn
        // over it.
        root.addView(this.imageView, new FrameLayout.LayoutParams(-1, -1));
        // The set action waits for the image: f.onSize enables it once the size is read.
        this.bottomActionBar = new BottomActionBar(requireContext(), null);
        // actionMap must already hold a Button for APPLY_TEXT, or the cast fails.
        Button set = (Button) this.bottomActionBar.actionMap.get(BottomAction.APPLY_TEXT);
        set.setText(R.string.set_wallpaper);
        set.setEnabled(false);
        this.bottomActionBar.showAction(BottomAction.APPLY_TEXT);
        this.bottomActionBar.setActionClickListener(BottomAction.APPLY_TEXT, new ActionClickListener(this, 11));
        // Full width, wrap-content height (−2), pinned to the bottom over the image.
        root.addView(this.bottomActionBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // The image and a 256 × 256 colour load both start after the views are in place. state is
        // observed with the view's lifecycle owner, so the observer is dropped with the view and
        // is not stacked when the view is recreated.
        loadImage(this.wallpaperInfo);
        // The wallpaper's colours decide how the preview draws over it (c_2 type 10).
        this.loader.load(256, 256, new WallpaperLoadCallback(this.loader, new androidx.window.embedding.c_2(this, 10)));
        // SUCCESS closes the preview, ERROR offers a retry (ChangeObserver 2).
        this.state.observe(getViewLifecycleOwner(), new ChangeObserver(this, 2));
        // Stores the same root that is returned, as the view work is posted to.
        this.handlerView = root;
        return root;
    }

    @Override
    public void onDestinationSelected(int destination) {
        // The chosen destination goes straight to setWallpaper, with no further check.
        setWallpaper(destination);
    }

    @Override
    public void onDialogClosed(boolean allow) {
    }

    /** Decodes the raw size, then the setter crops the centre that covers the display. */
    public void setWallpaper(int destination) {
        // Recorded first, so it holds the latest request even if the set fails.
        this.options.destination = destination;
        // Observers see SETTING before any decoding starts.
        this.state.setValue(WallpaperSetState.SETTING);
        WallpaperAsset asset = this.wallpaperInfo.getAsset(requireContext());
        // The raw size must be known before cropping, so WallpaperApplyCallback receives the
        // setter, asset and destination and does the apply once decoding reports back.
        asset.decodeRawDimensions(requireActivity(), new WallpaperApplyCallback(this.applier, requireActivity(),
                this.wallpaperInfo, asset, destination, new WallpaperSetCallback() {
                    @Override
                    public void onError(Throwable th) {
                        // Any failure during decode or apply ends up here as ERROR.
                        state.setValue(WallpaperSetState.ERROR);
                    }

                    @Override
                    public void onSuccess() {
                        state.setValue(WallpaperSetState.SUCCESS);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing a DialogFragment after the state has been saved throws, so a dialog that arrived
        // while the activity was in the background waits until it is in front again.
        if (this.pendingErrorDialog != null) {
            this.pendingErrorDialog.show(getParentFragmentManager(), "set_wallpaper_error_dialog");
            // Cleared after showing, so the dialog appears only once.
            this.pendingErrorDialog = null;
        }
    }

    /** "Try again" of the error dialog. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent retries; a cancel or any other
        // code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra falls back to FLAG_SYSTEM (1, the home screen); an extra of
            // FLAG_LOCK (2) retries on the lock screen only.
            setWallpaper(data.getIntExtra("destination", WallpaperManager.FLAG_SYSTEM));
        }
    }
}
