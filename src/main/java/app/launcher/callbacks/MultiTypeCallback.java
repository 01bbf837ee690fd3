/*
 * Connects many unrelated callback sources to app screens through a single class. Each instance
 * holds a target and a kind, and each callback method casts target, then updates that object's
 * fields, adapters or views or posts work to its views. Some callbacks also read static state
 * shared across the app, such as SelectAppsActivity.appItems and the launcher map in
 * CallbackRegistry. The int constructor builds the target itself for kinds that need a fresh
 * holder object.
 */
package app.launcher.callbacks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.WallpaperModule;
import com.android.wallpaper.module.WallpaperModuleProvider;
import com.example.search.view.RippleView;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.colorpicker.ColorChangeListener;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import app.listeners.ImageCropClickListener;

import themestore.RippleListener;
import app.themestore.ui.DoneCallback;

import listeners.ValueListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import app.billing.BillingManager;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import clients.ClientFactoryImpl;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import preview.PreviewController;
import preview.ApplyStateRunnable;



import iconpicker.WallpaperSetFragment;
import app.iconpicker.SliderListener;

import iconback.IconBackEditor;

import apps.AppItem;

import category.CategoryFragment;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import progress.ProgressListener;

import results.SuccessListener;

import selection.SelectionListener;

/**
 * One object serves many callback interfaces. Each method casts target to the type it needs, so
 * call only the methods that match the object this instance was built with. kind changes behavior
 * only in the int constructor, in onComplete(theme store RippleView) and in onSuccess (23 does nothing).
 */
public class MultiTypeCallback implements ColorChangeListener, ActivityResultCallback, RippleListener, searchui.RippleCompleteListener, DoneCallback, ValueListener, ClientFactoryImpl, Encoder, SliderListener, ProgressListener, SuccessListener, SelectionListener, PurchasesResponseListener, picker.ApplyCallback {
    public int kind;
    /**
     * target is public and not final, and every callback reads it at call time, so reassigning it
     * redirects all later calls.
     */
    public Object target;

    public MultiTypeCallback(Context context) {
        // this(24) leaves target null, so this UserManager is the only value target gets on this
        // path.
        this(24);
        this.target = (UserManager) context.getSystemService("user");
    }

    public MultiTypeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets target from the type code: 11 gives an empty AtomicReference, 12 a map built from the
     * listed Pair entries, 16 a new ValueAnimator, 24 nothing (target stays null), and any
     * other code an empty HashMap.
     */
    public MultiTypeCallback(int type) {
        kind = type;
        switch (type) {
            case 11:
                this.target = new AtomicReference<Void>();
                break;
            case 12:
                // Nine entries with keys rising from 0 to 360; toMap keeps the entries in this
                // array order.
                this.target=MapsKt.toMap(new Pair[]{new Pair(0, 18), new Pair(41, 15), new Pair(61, 10), new Pair(101, 12), new Pair(131, 15), new Pair(181, 18), new Pair(251, 15), new Pair(301, 12), new Pair(360, 12)});
                break;
            case 16:
                this.kind = 16;
                this.target = new ValueAnimator();
                break;
            case 24:
                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    public void updateSelectedCount() {
        // Returns without touching the title when the static appItems list is null or the activity
        // has no title.
        if (SelectAppsActivity.appItems==null) return;
        SelectAppsActivity app = (SelectAppsActivity)target;
        if (TextUtils.isEmpty(app.title)) return;
        int totalChecked = 0;
        for (int i = 0; i < SelectAppsActivity.appItems.size(); i++) {
            if (((AppItem) SelectAppsActivity.appItems.get(i)).selected)
                totalChecked++;
        }
        // Example: five items with two selected and the title "Apps" give "Apps (2/5)".
        app.titleView.setText(app.title + " (" + totalChecked + "/" + SelectAppsActivity.appItems.size() + ")");
    }

    @Override
    public void onActivityResult(Object pickedUris) {
        List list = (List) pickedUris;
        Launcher launcher = (Launcher) target;
        // The holder is looked up in the static CallbackRegistry map keyed by this launcher. Only
        // the first picked Uri is passed on.
        LauncherHolder holder = (LauncherHolder) CallbackRegistry.registry.get(launcher);
        // The gallery's answer goes to the widget that asked; an empty pick changes nothing.
        if (holder != null && holder.galleryCallback != null && list != null && !list.isEmpty()) {
            holder.galleryCallback.onImagePicked((Uri) list.get(0));
        }
    }

    /**
     * value must be a decimal integer string, or Integer.parseInt throws before the selection is
     * applied. A successful pick always returns true.
     */
    @Override
    public boolean onValueSelected(String value) {
        ((PictureEffectSettingActivity)target).selectedValue = Integer.parseInt(value);
        ((PictureEffectSettingActivity)target).applySelection();
        return true;
    }

    /**
     * The controller gets the level unchanged, while the bar gets it scaled by 255/100 with
     * integer division, so 50 becomes 127 and 100 becomes 255.
     */
    @Override
    public void onLevelChanged(int i) {
        ((ControlCenterPanel)target).controller.setLevel(i);
        ((ControlCenterPanel)target).levelBar.setProgress((i * 255) / 100);
        ((ControlCenterPanel)target).updateLevel(((ControlCenterPanel)target).levelView, i);
    }

    /**
     * Each slider sets a different field: the first sets maskScale, the second offsetY, the third
     * offsetX. A change is ignored while the editor has no option; otherwise
     * IconBackEditor.refresh redraws with the new value.
     */
    @Override
    public void onThirdValueChanged(float f) {
        IconBackEditor editor = (IconBackEditor)target;
        IconBackOption iconBackOption = editor.option;
        if (iconBackOption != null) {
            iconBackOption.offsetX = f;
            IconBackEditor.refresh(editor);
        }
    }

    @Override
    public void onFirstValueChanged(float f) {
        IconBackEditor editor = (IconBackEditor)target;
        IconBackOption iconBackOption =editor.option;
        if (iconBackOption != null) {
            iconBackOption.maskScale = f;
            IconBackEditor.refresh(editor);
        }
    }

    @Override
    public void onSecondValueChanged(float f) {
        IconBackEditor editor = (IconBackEditor)target;
        IconBackOption iconBackOption = editor.option;
        if (iconBackOption != null) {
            iconBackOption.offsetY = f;
            IconBackEditor.refresh(editor);
        }
    }

    /**
     * Kind 1 (ImageCropClickListener's colour dialog): the picked colour takes the clicked slot of
     * the RGB light's colours, and the list and the light show it.
     */
    @Override
    public void setColor(int color) {
        ImageCropClickListener listener = (ImageCropClickListener) this.target;
        RGBLightSettingActivity activity = (RGBLightSettingActivity) listener.target;
        // listener.index must lie within colors. After the adapter redraws, the same array is
        // handed to the RGB effect.
        activity.colors[listener.index] = color;
        activity.colorAdapter.notifyDataSetChanged();
        activity.effectView.getRgbEffect().setColors(activity.colors);
    }

    /**
     * Cancelling leaves the current wallpaper as it is; only onConfirm applies the new one.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ((WallpaperSetActivity)target).setCurrentWallpaper();
    }

    /**
     * Each call appends the new batch to the fragment's list instead of replacing it.
     */
    public void onWallpapersLoaded(ArrayList arrayList) {
        CategoryFragment categoryFragment = (CategoryFragment)target;
        categoryFragment.loaded = true;
        ContentLoadingProgressBar contentLoadingProgressBar = categoryFragment.progressBar;

        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.hide();
        }

        for (WallpaperInfo wallpaperInfo : (ArrayList<WallpaperInfo>)arrayList) {
            categoryFragment.wallpapers.add(wallpaperInfo);
        }

        categoryFragment.updateLayout();
        RecyclerView.Adapter adapter = categoryFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The empty check looks only at this batch. An empty result finishes the host activity
        // even though the list and adapter were already updated.
        if (arrayList.isEmpty()) {
            Activity activity = categoryFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Used with kind 11, whose constructor stores an AtomicReference; this sets the held value
     * back to null.
     */
    public void clearReference() {
        ((AtomicReference<Void>)this.target).set(null);
    }

    @Override
    public void onSlideStart() {

    }

    @Override
    public void onSlideEnd() {
        WallpaperSetFragment wf = ((WallpaperSetFragment)this.target);
        // Posting to handlerView puts the work on that view's message queue instead of running it
        // inside the slider callback.
        wf.handlerView.post(new androidx.appcompat.widget.c_2(wf, 26));
    }


    /** Kind 23: the icon page's Apply, told by JobTask 0 whether its colours were written; it waits on neither. */
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        // Kind 23 ignores success, just as its onFailure ignores failure.
        if (this.kind == 23) {
            return;
        }

        PreviewController controller = (PreviewController)this.target;
        // When the controller has no callback, the success is dropped.
        if (controller.callback != null) {
            WallpaperModule provider = WallpaperModuleProvider.getInstance();
            Context context =controller.rootView.getContext();
            boolean enabled = provider.getPreferences(context).isEnabled();
            // The preference is read once here, and ApplyStateRunnable runs later on the view's
            // thread with that fixed enabled value.
            controller.rootView.post(new ApplyStateRunnable(this, enabled));
        }

    }

    @Override
    public boolean encode(Object data, File file, Options options) {

        // data must be an InputStream and target an ArrayPool. The 64 KiB buffer is borrowed from
        // the pool and returned with put on both the normal path and the throwing path.
        InputStream is = (InputStream)data;
        ArrayPool byteArrayPool = (ArrayPool)target;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int n;
            // Copies in chunks until read returns -1; a 150 KiB stream takes reads of 64, 64 and
            // 22 KiB.
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
            // success becomes true only after the copy and the first close both finish. An
            // IOException leaves it false, so the method returns false.
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
        } catch (Throwable th) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e5) {
                }
            }
            byteArrayPool.put(buffer);
            throw th;
        }
        // The stream is closed again on every path; a second close is ignored.
        if (os != null) {
            try {
                os.close();
            } catch (IOException e3) {
            }
        }
        byteArrayPool.put(buffer);
        return success;
    }

    /** Kinds 12 and 14: the owned in-app and subscription purchases that v_2 case 8 asked for. */
    @Override
    public void onQueryPurchasesResponse(h_2 billingResult, List purchases) {
        BillingManager.handlePurchases((BillingManager) ((com.bumptech.glide.v_2) target).b, billingResult, purchases);
    }

    /**
     * Kind 5 reselects the tab of currentTabKey; if the key is missing from tabKeys, indexOf gives
     * -1 and that is passed on. Kind 6 drives ThemeTabActivity and every other kind
     * WallpaperTabActivity, both selecting tab 1.
     */
    @Override
    public void onComplete(com.welrovan.theme.store.RippleView rippleView) {
        switch (this.kind) {
            case 5:
                MineTabActivity mineTabActivity = (MineTabActivity)this.target;
                mineTabActivity.selectTab(mineTabActivity.tabKeys.indexOf(mineTabActivity.currentTabKey));
                break;
            case 6:
                ((ThemeTabActivity)target).selectTab(1);
                break;
            default:
                ((WallpaperTabActivity)target).selectTab(1);
                break;
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Opens the calendar provider's content URI with the time/epoch type through the target
        // Context. If no activity handles it, the exception is caught and only printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(268435456);
            intent.setDataAndType(Uri.parse("content://com.android.calendar/"),"time/epoch");
            ((Context)this.target).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
