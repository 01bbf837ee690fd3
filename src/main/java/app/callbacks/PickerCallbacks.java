/*
 * Serves as one callback object for many unrelated screens. callbackTarget holds the object acted
 * on, and callbackKind, fixed at construction, picks the branch in methods that serve more than
 * one screen, such as onActivityResult, onComplete and onSuccess. Each method casts callbackTarget
 * to the type it expects, so an instance must only receive the calls that match what it was built
 * with; a wrong pairing ends in ClassCastException. Beyond UI callbacks, it stores file-list
 * entries in SharedPreferences, reads shorts from a byte buffer, and guards a LockToken with a
 * simple owner lock synchronized on this instance.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.SavedStateHandle;

import ads.RewardListener;
import asset.BitmapReceiver;
import asset.WallpaperAsset;
import asset.ContentUriAsset;
import asset.CropTask;
import category.CategoryFragment;
import input.NumberInputListener;
import app.launcher.callbacks.CallbackRegistry;
import app.launcher.callbacks.LauncherHolder;
import app.launcher.callbacks.MultiTypeCallback;
import app.listeners.SettingToggleListener;
import locking.LockToken;
import model.GridViewModel;
import monitor.SharedMonitor;
import picker.ApplyCallback;
import option.OptionsCallback;
import app.iconpicker.PreviewPanel;
import picker.OptionSelectorController;
import preferences.PreferenceStore;
import util.LogUtils;
import ripple.OnRippleCompleteListener;
import sections.PreviewSection;
import app.wallpaper.recommend.CollectionWallpaperSource;
import app.wallpaper.recommend.ServiceWallpaperSource;
import app.wallpaper.recommend.SourceCallback;
import app.wallpaper.recommend.WallpaperSource;
import storage.StoredEntry;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.customization.model.color.ColorAllIconsSwitchTask;
import com.android.customization.model.color.IconColorSwitchController;
import com.android.customization.model.grid.GridOption;
import com.android.wallpaper.module.c0_2;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.widget.ComposeWidgetGalleryCallback;
import com.welrovan.os14.widget.flip.FlipListener;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PickerCallbacks implements OptionsCallback, ActivityResultCallback, NumberInputListener, ApplyCallback,
        AdViewParentApi, FlipListener, OnRippleCompleteListener, RewardListener, BitmapReceiver, SourceCallback {
    /**
     * Selects a branch in onActivityResult (1 versus any other), onComplete (9, 10, 11, other) and
     * onSuccess (6, 18, other); the Context constructor sets 23 and the byte-array constructor
     * sets 21.
     */
    public final int callbackKind;
    public final Object callbackTarget;

    public PickerCallbacks(Context context) {
        this.callbackKind = 23;
        // Mode 4 is Context.MODE_MULTI_PROCESS; saveEntry, loadEntry and deleteEntry read and
        // write this preferences file.
        this.callbackTarget = context.getSharedPreferences("rahmen_share_pre", 4);
    }

    public PickerCallbacks(Object callbackTarget, int callbackKind) {
        this.callbackKind = callbackKind;
        this.callbackTarget = callbackTarget;
    }

    public PickerCallbacks(byte[] bArr, int i) {
        this.callbackKind = 21;
        // ByteBuffer.wrap shares bArr rather than copying it; position stays 0 and limit becomes
        // i, so readShortAt sees exactly the first i bytes, read high byte first.
        this.callbackTarget = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bArr).order(ByteOrder.BIG_ENDIAN)).limit(i);
    }

    private void clearCachedState() {
    }

    private void resetState() {
    }

    private void discardState() {
    }

    @Override
    public void openEditor() {
        PreviewActivity previewActivity = (PreviewActivity) this.callbackTarget;
        // Nothing happens until onAdReward has set rewardEarned, so this method opens the editor
        // only after a rewarded ad has paid out.
        if (previewActivity.rewardEarned) {
            WallpaperItem wallpaperItem = previewActivity.wallpaperItem;
            int requestCode = EditActivity.requestCode;
            Intent intent = new Intent(previewActivity, EditActivity.class);
            intent.putExtra("extra_wallpaper_item", wallpaperItem);
            previewActivity.startActivity(intent);
        }
    }

    @Override
    public void releaseResources() {
        int callbackKind = this.callbackKind;
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        com.android.billingclient.api.b_2 request = (com.android.billingclient.api.b_2) this.callbackTarget;
        // A failed decode still reaches the receiver, as a null bitmap, after the asset's URI is
        // logged.
        if (bitmap == null) {
            Log.e("ContentUriAsset", "There was an error decoding the asset's full bitmap with content URI: " + ((ContentUriAsset) request.d).uri);
            ((ContentUriAsset) request.d).getClass();
            WallpaperAsset.deliverBitmap((BitmapReceiver) request.b, null);
            return;
        }
        Executor executor = ContentUriAsset.decodeExecutor;
        BitmapReceiver receiver = (BitmapReceiver) request.b;
        // A good bitmap goes to ContentUriAsset.decodeExecutor as a CropTask built with the same
        // receiver and the request's Rect.
        executor.execute(new CropTask(this, receiver, bitmap, (Rect) request.c));
    }

    public void deleteEntry(Context context, int i) {
        // The entry is read before its key is removed; loading it afterwards would return null and
        // the listed files could not be found.
        StoredEntry entry = this.loadEntry(i);
        ((SharedPreferences) this.callbackTarget).edit().remove("" + i).commit();
        // Each listed name is deleted from the app's private files directory; an entry with no
        // file list removes only its preference.
        if (entry != null) {
            List<String> list = entry.files;
            if (list != null) {
                for (int index = 0; index < list.size(); index++) {
                    context.deleteFile(list.get(index));
                }
            }
        }
    }

    public short readShortAt(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.callbackTarget;
        // remaining() is limit minus position, and position stays 0 because only the absolute
        // getShort is used. With a limit of 10, offset 8 reads bytes 8 and 9, while offset 9
        // leaves 1 byte and returns -1.
        if (byteBuffer.remaining() - i >= 2) {
            return byteBuffer.getShort(i);
        }
        return (short) -1;
    }

    public StoredEntry loadEntry(int i) {
        String prefKey = "" + i;
        String saved = ((SharedPreferences) this.callbackTarget).getString(prefKey, "");
        // A missing key and an empty stored string both give null.
        if (saved.equals("")) {
            return null;
        }
        StoredEntry storedEntry = new StoredEntry();
        storedEntry.id = i;
        String entryValue = null;
        // Stored as "|file|file|...|value"; the text after the last separator is the value
        int lastSeparator = saved.lastIndexOf("|");
        // Example: "|a.png|b.png|42" has its last '|' at index 12, giving the value "42".
        // Splitting "|a.png|b.png" yields ["", "a.png", "b.png"], and the loop starting at 1 skips
        // the empty piece before the leading '|'. For "|42" the separator sits at index 0, so the
        // else branch keeps "42" and leaves files untouched.
        if (lastSeparator > 0) {
            entryValue = saved.substring(lastSeparator + 1);
            String[] parts = saved.substring(0, lastSeparator).split("\\|");
            ArrayList fileNames = new ArrayList();
            for (int index = 1; index < parts.length; index++) {
                fileNames.add(parts[index]);
            }
            storedEntry.files = fileNames;
        } else {
            // With no '|' at all, lastSeparator is -1 and the whole string becomes the value.
            entryValue = saved.substring(lastSeparator + 1);
        }
        storedEntry.value = entryValue;
        return storedEntry;
    }

    @Override
    public boolean onNumberEntered(String text) {
        // parseInt throws NumberFormatException for text that is not a decimal integer; otherwise
        // the result is always true.
        int number = Integer.parseInt(text);
        PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) this.callbackTarget;
        pictureEffectSettingActivity.selectedNumber = number;
        pictureEffectSettingActivity.saveSettings();
        pictureEffectSettingActivity.updateViews();
        return true;
    }

    @Override
    public void onRefresh() {
        CategoryFragment categoryFragment = (CategoryFragment) this.callbackTarget;
        // The category is looked up again on each refresh, using the id stored in the fragment's
        // arguments.
        WallpaperSource wallpaperSourceB = categoryFragment.categoryProvider.getCategory(categoryFragment.getArguments().getString("category_collection_id"));
        // A source of another type ends the refresh silently, while a missing one falls through to
        // the error path below.
        if (wallpaperSourceB != null && !(wallpaperSourceB instanceof CollectionWallpaperSource)) {
            return;
        }
        categoryFragment.category = (CollectionWallpaperSource) wallpaperSourceB;
        // Null here means no source matched the id: the error is logged, the fragment is popped
        // off the back stack and a toast is shown.
        if (categoryFragment.category == null) {
            LogUtils.logError(categoryFragment.getContext(), "IndividualPickerFrgmnt", "Failed to find the category.");
            ((CustomizationPickerActivity) categoryFragment.getPickerActivity()).getSupportFragmentManager().popBackStack();
            Toast.makeText(categoryFragment.getContext(), 2131951933, 0).show();
            return;
        }
        if (categoryFragment.getPickerActivity() != null) {
            categoryFragment.getPickerActivity().getClass();
            categoryFragment.setTitle(categoryFragment.category.key);
            categoryFragment.category.getClass();
            // The list is emptied and loaded is reset before deliverWallpapers is asked for fresh
            // results with a MultiTypeCallback of kind 22.
            categoryFragment.wallpapers.clear();
            categoryFragment.loaded = false;
            ContentLoadingProgressBar progressBar = categoryFragment.progressBar;
            if (progressBar != null) {
                progressBar.show();
            }
            categoryFragment.category.deliverWallpapers(categoryFragment.getActivity().getApplicationContext(), new MultiTypeCallback(categoryFragment, 22), false);
            CollectionWallpaperSource collectionWallpaperSource = categoryFragment.category;
            collectionWallpaperSource.getClass();
            // Only service-backed sources get a package listener, which is kept in
            // packageStatusListener and registered with the WallpaperService action string.
            if (collectionWallpaperSource instanceof ServiceWallpaperSource) {
                androidx.window.embedding.f listener = categoryFragment.packageStatusListener = new androidx.window.embedding.f(categoryFragment, 15);
                categoryFragment.packageStatusNotifier.registerCallback2(listener, "android.service.wallpaper.WallpaperService");
            }
        }
    }

    @Override
    public void onOptionsLoaded(List list) {
        WallpaperGridFragment wallpaperGridFragment = (WallpaperGridFragment) this.callbackTarget;
        wallpaperGridFragment.progressBar.hide();
        wallpaperGridFragment.optionLoader = new OptionSelectorController(wallpaperGridFragment.recyclerView, list, false, 3);
        wallpaperGridFragment.optionLoader.initOptions(wallpaperGridFragment.settingsManager);
        GridOption gridOptionA = wallpaperGridFragment.viewModel.getSelectedOption();
        // The saved selection is kept only if an equal option exists in the new list.
        GridOption savedOption = (GridOption) list.stream().filter(new GridOptionEqualsPredicate(gridOptionA)).findAny().orElse(null);
        GridViewModel viewModel = wallpaperGridFragment.viewModel;
        GridOption gridOption;
        if (savedOption == null) {
            // Otherwise an option accepted by GridOptionPredicate is used, and failing that the
            // first option. list.get(0) is evaluated before orElse runs, so the list must not be
            // empty even when a match exists.
            gridOption = (GridOption) list.stream().filter(new GridOptionPredicate
(wallpaperGridFragment)).findAny().orElse((GridOption) list.get(0));
        } else {
            gridOption = savedOption;
        }
        // The choice is written to saved state first, and the controller and fragment then read it
        // back through getSelectedOption.
        viewModel.state.set("selected_option", gridOption);
        wallpaperGridFragment.optionLoader.setSelectedOption(wallpaperGridFragment.viewModel.getSelectedOption());
        WallpaperGridFragment.onOptionSelected(wallpaperGridFragment, wallpaperGridFragment.viewModel.getSelectedOption());
        SavedStateHandle savedStateHandle = wallpaperGridFragment.viewModel.state;
        boolean visible = false;
        // The bar state written by CategoryAnnouncer is kept in saved state; when the key is
        // absent the bar stays hidden, 0 being View.VISIBLE and 8 being View.GONE.
        if (savedStateHandle.contains("bottom_action_bar_visible")) {
            visible = ((Boolean) savedStateHandle.get("bottom_action_bar_visible")).booleanValue();
        }
        if (visible) {
            wallpaperGridFragment.actionBar.setVisibility(0);
        } else {
            wallpaperGridFragment.actionBar.setVisibility(8);
        }
        OptionSelectorController controller = wallpaperGridFragment.optionLoader;
        // The announcer is registered after the initial selection has been applied, and it routes
        // later choices through this instance's callbackTarget.
        CategoryAnnouncer announcer = new CategoryAnnouncer(this);
        controller.listeners.add(announcer);
    }

    @Override
    public void onSourceSelected(WallpaperSource wallpaperSource) {
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 1 takes a picked image Uri; any other kind treats the result as the end of a
        // billing proxy flow.
        switch (this.callbackKind) {
            case 1: {
                Uri uri = (Uri) obj;
                Launcher launcher = (Launcher) ((CallbackRegistry) this.callbackTarget);
                launcher.getClass();
                // The launcher's holder comes from the static registry; without a holder or a
                // gallery callback, the picked Uri is dropped.
                LauncherHolder holderLauncher = (LauncherHolder) CallbackRegistry.registry.get(launcher);
                if (holderLauncher != null) {
                    ComposeWidgetGalleryCallback galleryCallback = holderLauncher.galleryCallback;
                    if (galleryCallback != null) {
                        galleryCallback.onImagePicked(uri);
                    }
                }
                return;
            }
            default: {
                ActivityResult billingResult = (ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.callbackTarget;
                proxyBillingActivityV2.getClass();
                Intent data = billingResult.getData();
                int responseCodeFromIntent = zzb.zze(data, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.d;
                if (resultReceiver != null) {
                    // The receiver gets the code even when data is null, in which case no extras
                    // are sent.
                    resultReceiver.send(responseCodeFromIntent, data == null ? null : data.getExtras());
                }
                // -1 is Activity.RESULT_OK; any other result code, or a nonzero response code, is
                // logged, and the activity finishes either way.
                if (billingResult.getResultCode() != -1 || responseCodeFromIntent != 0) {
                    zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + billingResult.getResultCode() + " and billing's responseCode: " + responseCodeFromIntent);
                }
                proxyBillingActivityV2.finish();
                return;
            }
        }
    }

    /**
     * Sets the flag that openEditor and onAdClosed check.
     */
    @Override
    public void onAdReward() {
        ((PreviewActivity) this.callbackTarget).rewardEarned = true;
    }

    // RewardListener's other half, as PreviewRewardListener: a closed ad that paid applies the wallpaper.
    @Override
    public void onAdClosed() {
        PreviewActivity previewActivity = (PreviewActivity) this.callbackTarget;
        if (previewActivity.rewardEarned) {
            previewActivity.applyWallpaper();
        }
    }

    @Override
    public void onComplete(RippleView view) {
        // Kind 9 moves both the pager and the tab bar to index 1 so they stay in step. Kind 10
        // re-selects the tab of currentTabKey, passing -1 when the key is not in tabKeys. Kind 11
        // and any other kind select tab 0 on their own activity type.
        switch (this.callbackKind) {
            case 9:
                LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) this.callbackTarget;
                liveWallpaperActivity.binding.viewPager.setCurrentItem(1);
                liveWallpaperActivity.binding.tabBar.selectTab(1);
                return;
            case 10:
                MineTabActivity mineTabActivity = (MineTabActivity) this.callbackTarget;
                mineTabActivity.selectTab(mineTabActivity.tabKeys.indexOf(mineTabActivity.currentTabKey));
                return;
            case 11:
                ((ThemeTabActivity) this.callbackTarget).selectTab(0);
                return;
            default:
                ((WallpaperTabActivity) this.callbackTarget).selectTab(0);
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.callbackTarget, configuration);
    }

    @Override
    public void onError(Throwable th) {
        // A null throwable skips only the log; the progress bar is still hidden, the grid layout
        // removed and the placeholder shown.
        if (th != null) {
            Log.e("GridFragment", "Error loading grid options", th);
        }
        WallpaperGridFragment wallpaperGridFragment = (WallpaperGridFragment) this.callbackTarget;
        wallpaperGridFragment.progressBar.hide();
        wallpaperGridFragment.rootLayout.setVisibility(8);
        wallpaperGridFragment.placeholderView.setVisibility(0);
    }

    @Override
    public void onSuccess() {
        // Each branch reads the preference once and posts a ColorAllIconsSwitchTask to the view so
        // that it runs on the UI thread. The task's third argument differs per branch (0, 2 or 3),
        // and nothing is posted while toggleSection or pending is null.
        switch (this.callbackKind) {
            case 6:
                SettingToggleListener settingToggleListener = (SettingToggleListener) this.callbackTarget;
                if (((IconColorSwitchController) settingToggleListener.target).toggleSection != null) {
                    boolean j = ((PreferenceStore) c0_2.f().getPreferences(((IconColorSwitchController) settingToggleListener.target).toggle.getContext())).isEnabled();
                    ((IconColorSwitchController) settingToggleListener.target).view.post(new ColorAllIconsSwitchTask(this, j, 0));
                }
                return;
            case 18:
                PreviewSection section = (PreviewSection) this.callbackTarget;
                if (section.pending != null) {
                    boolean j = ((PreferenceStore) c0_2.f().getPreferences(section.view.getContext())).isEnabled();
                    section.view.post(new ColorAllIconsSwitchTask(this, j, 2));
                }
                return;
            default:
                PreviewPanel panel = (PreviewPanel) this.callbackTarget;
                if (panel.pending != null) {
                    boolean j = ((PreferenceStore) c0_2.f().getPreferences(panel.view.getContext())).isEnabled();
                    panel.view.post(new ColorAllIconsSwitchTask(this, j, 3));
                }
                return;
        }
    }

    // A failed write leaves the switch as it was; nothing to post.
    @Override
    public void onFailure() {
    }

    /**
     * Writes the format that loadEntry parses: a leading '|', each file name followed by '|', then
     * the value. So files [a.png, b.png] with value 42 give "|a.png|b.png|42", and an empty list
     * gives "|42". File names and the value must not contain '|' for the entry to read back the
     * same.
     */
    public void saveEntry(StoredEntry storedEntry) {
        List list = storedEntry.files;
        String entryValue = storedEntry.value;
        int i = storedEntry.id;
        String joined = "|";
        for (int index = 0; index < list.size(); index++) {
            joined = android.support.v4.media.StringBuilderHelper.appendBoth(android.support.v4.media.MathStringHelpers.builder(joined), (String) list.get(index), "|");
        }
        String stored = android.support.v4.media.MathStringHelpers.concat(joined, entryValue);
        ((SharedPreferences) this.callbackTarget).edit().putString("" + i, stored).commit();
    }

    /**
     * Marks the token released even if it never held the lock, and clears ownership only for the
     * holder; notifyAll wakes threads waiting on this PickerCallbacks instance, not on the
     * LockToken.
     */
    public synchronized void releaseLock(LockToken token) {
        token.released = true;
        LockToken owner = (LockToken) this.callbackTarget;
        if (owner.current == token) {
            owner.current = null;
        }
        notifyAll();
    }

    /**
     * The empty block returns once any thread holding the SharedMonitor's lock has left it, and it
     * gives this thread a happens-before edge with that thread's earlier writes.
     */
    public void syncOnMonitor() {
        synchronized (((SharedMonitor) this.callbackTarget)) {
        }
    }

    /**
     * Succeeds when the lock is free or already held by the same token. There is no hold count, so
     * one release frees it however many times it was acquired, and a different holder gets false
     * at once rather than waiting.
     */
    public synchronized boolean acquireLock(LockToken token) {
        LockToken owner = (LockToken) this.callbackTarget;
        LockToken current = owner.current;
        if (current != token && current != null) {
            return false;
        }
        owner.current = token;
        notifyAll();
        return true;
    }
}
