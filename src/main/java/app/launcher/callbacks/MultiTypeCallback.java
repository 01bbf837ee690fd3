package app.launcher.callbacks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.q;
import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.ModuleProvider;
import com.example.search.view.RippleView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.PictureEffectSettingActivity;

import themestore.RippleListener;
import app.themestore.ui.DoneCallback;

import listeners.ValueListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import clients.ClientFactoryImpl;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import preview.PreviewController;
import preview.PreviewUpdateTask;

import prefs.WallpaperPrefs;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException;

import iconpicker.WallpaperSetter;
import app.iconpicker.SliderListener;

import iconback.IconBackEditor;

import apps.AppItem;

import wallpapers.CategoryFragment;

import scoring.Candidate;
import scoring.ScoreFunction;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import progress.ProgressListener;

import results.SuccessListener;

import selection.SelectionListener;

import billing.ProductQuery;

/**
 * One object serves many callback interfaces. Each method casts target to the type it needs, so
 * call only the methods that match the object this instance was built with. kind changes behavior
 * only in the int constructor and in onComplete(theme store RippleView).
 */
public class MultiTypeCallback implements ActivityResultCallback, AudienceNetworkActivityApi, RippleListener, DoneCallback, ValueListener, ClientFactoryImpl, Encoder, SliderListener, ProgressListener, Reader, SuccessListener, ScoreFunction, SelectionListener {
    public int kind;
    public Object target;

    /**
     * Chains to the int constructor with 24, which leaves target null, then stores the UserManager
     * system service.
     */
    public MultiTypeCallback(Context context) {
        this(24);
        this.target = (UserManager) context.getSystemService("user");
    }

    public MultiTypeCallback(ProductQuery query) {
        this.kind = 2;
        this.target = (zzai) query.products;
    }

    /**
     * Pairs any object with any kind. Nothing is checked until a method casts target.
     */
    public MultiTypeCallback(Object obj, int type) {
        kind=type;
        target = obj;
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

    /**
     * Sets the title to "title (checked/total)", e.g. 3 of 10 selected gives "title (3/10)".
     * Returns unchanged when the shared list is null or the title is empty.
     */
    public void updateSelectedCount() {
        if (SelectAppsActivity.appItems==null) return;
        SelectAppsActivity app = (SelectAppsActivity)target;
        if (TextUtils.isEmpty(app.title)) return;
        int totalChecked = 0;
        for (int i = 0; i < SelectAppsActivity.appItems.size(); i++) {
            if (((AppItem) SelectAppsActivity.appItems.get(i)).selected)
                totalChecked++;
        }
        app.titleView.setText(app.title + " (" + totalChecked + "/" + SelectAppsActivity.appItems.size() + ")");
    }

    @Override
    public void onActivityResult(Object obj) {
        List list = (List) obj;
        Launcher launcher = (Launcher) target;
        LauncherHolder holder = (LauncherHolder) CallbackRegistry.registry.get(launcher);
    }

    @Override
    public void finish(int code) {
        // This and the other AudienceNetworkActivityApi methods forward to the activity target's
        // static helpers.
        AudienceNetworkActivity.access$601((AudienceNetworkActivity)target);
    }

    /**
     * A non-numeric string throws NumberFormatException before anything is stored. The value is
     * stored before applySelection runs, and the method always returns true.
     */
    @Override
    public boolean onValueSelected(String str) {
        ((PictureEffectSettingActivity)target).selectedValue = Integer.parseInt(str);
        ((PictureEffectSettingActivity)target).applySelection();
        return true;
    }

    /**
     * Scales a 0–100 level to the bar's 0–255 range with integer division, e.g. 50 gives 127. The
     * controller and the level view get the unscaled value.
     */
    @Override
    public void onLevelChanged(int i) {
        ((ControlCenterPanel)target).controller.setLevel(i);
        ((ControlCenterPanel)target).levelBar.setProgress((i * 255) / 100);
        ((ControlCenterPanel)target).updateLevel(((ControlCenterPanel)target).levelView, i);
    }

    @Override
    public double score(Candidate candidate) {
        return com.bumptech.glide.e_2.m(candidate.value, (List) this.target);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity)target, requestCode, resultCode, data);
    }

    /**
     * The first slider sets maskScale, the second offsetY and the third offsetX. Each does nothing
     * while the editor has no option.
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

    @Override
    public void onConfirm() {
        ((WallpaperSetActivity)target).setCurrentWallpaper();
    }

    /**
     * Big-endian: the first byte read is the high byte, e.g. 0x12 then 0x34 gives 0x1234. Java
     * evaluates the left operand first, so the byte order holds.
     */
    @Override
    public int readUInt16() throws IOException {
        return readUInt8() << 8 | readUInt8();
    }

    /**
     * Loops until i bytes are gathered or the stream ends, and returns the count, which can be
     * below i at end of stream. It throws only when the stream ended before any byte arrived. With
     * i of 0 it returns 0.
     */
    @Override
    public int read(byte[] bArr, int i) throws IOException {
        int i2 = 0;
        int i3 = 0;
        while (i3 < i) {
            i2 = ((InputStream)this.target).read(bArr, i3, i - i3);
            if (i2 == -1) {
                break;
            }
            i3 += i2;
        }

        if (i3 == 0 && i2 == -1) {
            throw new EndOfFileException();
        }
        return i3;
    }

    /**
     * An empty result still hides the progress bar and refreshes the adapter, then finishes the
     * hosting activity.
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

        if (arrayList.isEmpty()) {
            Activity activity = categoryFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns 0–255. End of stream throws instead of returning -1.
     */
    @Override
    public short readUInt8() throws IOException {
        int read=((InputStream)this.target).read();
        if (read == -1) {
            throw new EndOfFileException();
        }
        return (short) read;
    }

    /**
     * Valid only on an instance built with type 11.
     */
    public void clearReference() {
        ((AtomicReference<Void>)this.target).set(null);
    }

    @Override
    public void onSlideStart() {

    }

    @Override
    public void onSlideEnd() {
        WallpaperSetter wf = ((WallpaperSetter)this.target);
        wf.handlerView.post(new androidx.appcompat.widget.c_2(wf, 26));
    }

    @Override
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity)this.target, str, fileDescriptor, printWriter, strArr);
    }

    /**
     * Negative counts skip nothing. When skip() makes no progress, one read() tells end of stream
     * apart from a stalled skip. Returns the bytes actually passed, e.g. asking 100 with 40 left
     * gives 40.
     */
    @Override
    public long skip(long j) throws IOException {
        if (j < 0) {
            return 0;
        } else {
            long j2 = j;
            while (j2 > 0) {
                InputStream inputStream = ((InputStream)this.target);
                long skip = inputStream.skip(j2);
                if (skip > 0) {
                    j2 -= skip;
                } else if (inputStream.read() == -1) {
                    break;
                } else {
                    j2--;
                }
            }
            return j - j2;
        }
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity)this.target);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity)this.target, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity)this.target, bundle);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity)this.target);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity)this.target);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity)this.target);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity)this.target, bundle);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity)this.target);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity)this.target);
    }

    public String getFirstToken() {
        return ((q)  ((zzai)this.target).get(0)).a();
    }


    @Override
    public void onSuccess() {

        // Posts only when a listener is set. The enabled flag is read now, not when the task runs.
        PreviewController controller = (PreviewController)this.target;
        if (controller.listener != null) {
            ModuleProvider provider = ModuleProvider.getInstance();
            Context context =controller.previewView.getContext();
            boolean enabled = ((WallpaperPrefs) provider.getSettings(context)).isEnabled();
            controller.previewView.post(new PreviewUpdateTask(this, enabled));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity)this.target, motionEvent);
    }

    /**
     * Copies the stream to the file in 64 KiB chunks through a pooled buffer. An IOException makes
     * it return false. Any other throwable is rethrown after the stream is closed. The buffer goes
     * back to the pool on every path.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {

        InputStream is = (InputStream)obj;
        ArrayPool byteArrayPool = (ArrayPool)target;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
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

    @Override
    public void onComplete(com.welrovan.theme.store.RippleView rippleView) {
        // Kind 5 reselects the tab at the current key's position, and an absent key passes -1.
        // Kind 6 selects tab 1 of a ThemeTabActivity. Any other kind treats target as a
        // WallpaperTabActivity.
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
        // Any exception, including no activity handling the intent, is printed and not rethrown.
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
