/*
 * Packs several unrelated callbacks into one class. The untyped fields holder and target are cast
 * to whatever each interface method needs, and the int type picks a branch where one method serves
 * more than one role. The constructor used therefore fixes which methods work, since a mismatched
 * cast throws ClassCastException. Two paths lead into wallpaper work: onDestinationSelected
 * decodes raw dimensions for WallpaperApplyCallback, and ScaledBitmapLoader builds type 0
 * instances whose onBitmapDecoded feeds its executor.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import asset.BitmapReceiver;
import asset.ImageTransitionTarget;
import asset.WallpaperAsset;
import util.io.MultiClassKey;
import app.iconpicker.IconPickerFragment;
import app.ui.dispatch.DispatchHolder;
import com.bumptech.glide.request.transition.BitmapContainerTransitionFactory;
import iconpicker.ActionListener;
import iconpicker.AppPickerSection;
import iconpicker.ColorPickerSection;
import listeners.BackListener;
import scheme.ChromaProvider;
import scheme.ToneProvider;
import app.search.SearchWidgetView;
import searchui.RippleCompleteListener;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.color.utilities.Hct;
import util.ContextHelper;
import util.ToneSolver;


import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.example.search.view.RippleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ImageLoadHandler implements BitmapReceiver, BackListener, RippleCompleteListener,
        ActionListener, Transition {
    public final Object target;
    public final Object holder;
    public final int type;

    public ImageLoadHandler(int type, Object holder, Object target) {
        this.type = type;
        this.holder = holder;
        this.target = target;
    }

    /**
     * Type 13 starts with an empty ArrayList and RectF. Any other type gets an AtomicReference and
     * the ArrayMap that put locks on.
     */
    public ImageLoadHandler(int type) {
        this.type = type;
        switch (this.type) {
            case 13:
                this.holder = new ArrayList();
                this.target = new RectF();
                return;
            default:
                this.holder = new AtomicReference();
                this.target = new ArrayMap();
                return;
        }
    }

    public ImageLoadHandler(Object target, int type, Object holder, boolean marker) {
        this.type = type;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Type 7 wraps the context in a ContextHelper. Any other type stores a fixed cache directory
     * name as target.
     */
    public ImageLoadHandler(Context context, int type) {
        this.type = type;
        switch (this.type) {
            case 7:
                new ArrayList();
                this.target = new ContextHelper(context);
                this.holder = context;
                return;
            default:
                this.holder = context;
                this.target = "image_manager_disk_cache";
                return;
        }
    }

    @Override // iconpicker.ActionListener
    public void onDestinationSelected(int flags) {
        IconPickerFragment section = (IconPickerFragment) this.target;
        section.keepWallpaperColor = true;
        FragmentActivity hostActivity = section.getActivity();
        WallpaperInfo wallpaperInfo = section.wallpaperModel.selectedWallpaper;
        DispatchHolder callback = new DispatchHolder(this.holder, 17);
        WallpaperSetter wallpaperSetter = (WallpaperSetter) this.holder;
        wallpaperSetter.getClass();
        // WallpaperApplyCallback receives the raw size, computes the crop and calls
        // setWallpaperWithCrop with flags as the mode and the DispatchHolder as completion
        // callback.
        WallpaperAsset wallpaperManager = wallpaperInfo.getAsset(hostActivity.getApplicationContext());
        wallpaperManager.decodeRawDimensions(hostActivity, new WallpaperApplyCallback(wallpaperSetter, hostActivity, (NetworkWallpaperInfo) wallpaperInfo, wallpaperManager, flags, callback));
    }

    @Override // iconpicker.ActionListener
    public void onDialogClosed(boolean orientationUnlocked) {
    }

    /**
     * Mode 1 (IMPORTANT_FOR_ACCESSIBILITY_YES) is set on the section's root view and on the view
     * in holder. Type 9 means an AppPickerSection, and any other type a ColorPickerSection.
     */
    public void enableAccessibility() {
        switch (this.type) {
            case 9:
                ((AppPickerSection) this.target).rootView.setImportantForAccessibility(1);
                ((View) this.holder).setImportantForAccessibility(1);
                return;
            default:
                ((ColorPickerSection) this.target).rootView.setImportantForAccessibility(1);
                ((View) this.holder).setImportantForAccessibility(1);
                return;
        }
    }

    /**
     * Mode 4 (IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) hides each view and its subtree.
     * enableAccessibility undoes it on the same two views.
     */
    public void disableAccessibility() {
        switch (this.type) {
            case 9:
                ((AppPickerSection) this.target).rootView.setImportantForAccessibility(4);
                ((View) this.holder).setImportantForAccessibility(4);
                return;
            default:
                ((ColorPickerSection) this.target).rootView.setImportantForAccessibility(4);
                ((View) this.holder).setImportantForAccessibility(4);
                return;
        }
    }

    @Override // com.bumptech.glide.request.transition.Transition
    public boolean transition(Object data, Transition.ViewAdapter target2) {
        Resources resources = target2.getView().getResources();
        ((BitmapContainerTransitionFactory) this.target).getClass();
        return ((Transition) this.holder).transition(new BitmapDrawable(resources, (Bitmap) data), target2);
    }

    @Override // asset.BitmapReceiver
    public void onBitmapDecoded(Bitmap bitmap) {
        switch (type) {
            default:
                // Cross-fades from what the image view shows now to the new bitmap; holder
                // supplies the Resources for the BitmapDrawable.
                Drawable[] layers = new Drawable[2];
                ImageTransitionTarget transitionTarget = (ImageTransitionTarget) target;
                Drawable prevDrawable = transitionTarget.imageView.getDrawable();
                // When the view already shows a transition, its incoming layer becomes the new
                // starting layer, so repeated loads replace rather than nest TransitionDrawables.
                if (prevDrawable instanceof TransitionDrawable) {
                    TransitionDrawable transitionDrawable = (TransitionDrawable) prevDrawable;
                    layers[0] = transitionDrawable.findDrawableByLayerId(transitionDrawable.getId(1));
                } else {
                    layers[0] = prevDrawable;
                }
                layers[1] = new BitmapDrawable((Resources) holder, bitmap);
                TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                transitionDrawable.setCrossFadeEnabled(true);
                transitionTarget.imageView.setImageDrawable(transitionDrawable);
                transitionDrawable.startTransition(transitionTarget.duration);
                transitionTarget.getClass();
                return;
            case 0:
                // Set up by ScaledBitmapLoader, with holder as the caller's callback and target as
                // the crop rectangle. A null bitmap is reported as onError with no throwable;
                // otherwise the follow-up runs on the loader's single-thread executor.
                ScaledBitmapCallback callback = (ScaledBitmapCallback) holder;
                if (bitmap == null) {
                    callback.onError(null);
                    return;
                } else {
                    ScaledBitmapLoader.executor.execute(new com.android.customization.model.color.DispatchTask(bitmap, 1, (Rect) target, callback));
                    return;
                }
        }
    }

    // Maps the three-class key to the given list
    public void put(Class first, Class second, Class third, List list) {
        // Locking the map itself serializes concurrent puts. ArrayMap.put replaces any list stored
        // under an equal key.
        synchronized ((ArrayMap) this.target) {
            ((ArrayMap) this.target).put(new MultiClassKey(first, second, third), list);
        }
    }

    /**
     * Chroma comes from the provider in holder and tone from the one in target. ToneSolver then
     * turns each of 12 third arguments into one int of the result.
     */
    public ArrayList generateTonalPalette(Hct color) {
        double chroma = ((ChromaProvider) holder).compute(color);
        double tone = ((ToneProvider) target).compute(color);
        float cachedChroma = (float) chroma;
        float cachedTone = (float) tone;
        int[] tones = new int[12];
        // The first two entries cap the tone at 40 and use 99 and 95; for example, a tone of 62 is
        // passed as 40.
        tones[0] = ToneSolver.solve(cachedChroma, Math.min(40.0f, cachedTone), 99.0f);
        tones[1] = ToneSolver.solve(cachedChroma, Math.min(40.0f, cachedTone), 95.0f);
        for (int i = 2; i < 12; i++) {
            // For i from 2 to 11 the third argument is 100 - (i - 1) * 10: 90, 80, 70, 60, then
            // 49.6 instead of 50 at i = 6, down to 0 at i = 11.
            tones[i] = ToneSolver.solve(cachedChroma, cachedTone, i == 6 ? 49.6f : 100 - ((i - 1) * 10));
        }
        ArrayList palette = new ArrayList(12);
        for (int i = 0; i < 12; i++) {
            palette.add(Integer.valueOf(tones[i]));
        }
        return palette;
    }

    @Override // listeners.BackListener
    public void back(String message) {
        // The message is ignored. The Palette array in holder goes to a PaletteUpdateTask posted
        // to the widget's view, so it runs on that view's UI thread.
        com.weather.widget.WeatherWidget weatherWidget = (com.weather.widget.WeatherWidget) this.target;
        weatherWidget.view.post(new com.weather.widget.PaletteUpdateTask(this, (Palette[]) this.holder, 0));
    }

    @Override // searchui.RippleCompleteListener
    public void onComplete(RippleView rippleView) {
        rippleView.performHapticFeedback(1);
        SearchWidgetView.openLauncherSearch((SearchWidgetView) this.target, (Context) this.holder);
    }
}
