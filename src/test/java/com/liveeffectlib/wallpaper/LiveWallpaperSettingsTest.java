/*
 * Checks what the system's wallpaper chooser sees and what the settings screens keep. Every
 * wallpaper service in the app's own package must name an exported settings screen. The live
 * effect screen's rows must open their screens in order. Values set on the RGB and breath light
 * screens must survive the screen being destroyed and rebuilt. A freshly made, visible engine of
 * the matching service must also read them, through the visibleEngine helper.
 */
package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.VideoSelectorActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.tcg.libgdxwallpaper.FireworkWallpaperService;
import com.tcg.libgdxwallpaper.MainActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.listeners.LightItemAdapter;
import app.listeners.LightItemViewHolder;

/** The wallpapers' settings screens as the system's chooser finds them, and what they keep. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    @Test
    public void eachWallpaperNamesItsOwnExportedSettingsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        HashMap<String, String> settings = new HashMap<>();
        // The query is limited to this package so other apps' wallpapers don't enter the map.
        // GET_META_DATA is requested because WallpaperInfo builds itself from the service's
        // meta-data, which names the settings screen.
        for (ResolveInfo info : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            String screen = new WallpaperInfo(app, info).getSettingsActivity();
            settings.put(info.serviceInfo.name, screen);
            // getActivityInfo throws if the named screen isn't declared, which fails the test. The
            // exported check matters because the chooser starts the screen from outside the app.
            // The screen name is the failure message.
            assertTrue(screen, pm.getActivityInfo(new ComponentName(app.getPackageName(), screen), 0).exported);
        }
        // Each service is looked up by class name, so a service missing from the query gives null
        // here and fails its own line.
        assertEquals(RGBLightSettingActivity.class.getName(), settings.get(LiveWallpaperServices.class.getName()));
        assertEquals(LiveEffectSettingActivity.class.getName(), settings.get(GlLiveWallpaperServices.class.getName()));
        assertEquals(MainActivity.class.getName(), settings.get(FireworkWallpaperService.class.getName()));
        assertEquals(WallpaperWallPreviewActivity.class.getName(), settings.get(WallpaperWallServices.class.getName()));
    }

    @Test
    public void theLiveEffectsRowsOpenTheEffectsScreens() {
        LiveEffectSettingActivity activity = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.effect_rows);
        Class<?>[] screens = {WallpaperListActivity.class, BreathLightSettingActivity.class,
                PictureEffectSettingActivity.class, PicMotionActivity.class, VideoSelectorActivity.class};
        // The row count must equal the screens array, so an added or removed row fails here before
        // any click.
        assertEquals(screens.length, rows.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            rows.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each row is checked only
            // against the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Builds the service through its create step and asks it for a fresh engine, cast to
     * EffectEngine. Making it visible first means the tests read the state a shown wallpaper would
     * have.
     */
    private static LiveWallpaperServices.EffectEngine visibleEngine(Class<? extends LiveWallpaperServices> service) {
        LiveWallpaperServices.EffectEngine engine = (LiveWallpaperServices.EffectEngine)
                Robolectric.setupService(service).onCreateEngine();
        engine.onVisibilityChanged(true);
        return engine;
    }

    @Test
    public void theRgbLightIsKeptAndTheWallpaperDrawsIt() {
        ActivityController<RGBLightSettingActivity> controller = Robolectric.buildActivity(RGBLightSettingActivity.class).setup();
        RGBLightSettingActivity activity = controller.get();
        ((SeekBar) activity.findViewById(R.id.hue_bar)).setProgress(200);
        ((SeekBar) activity.findViewById(R.id.effect_speed_bar)).setProgress(80);
        activity.findViewById(R.id.size_switch).performClick();
        RecyclerView list = activity.findViewById(R.id.effect_list);
        LightItemAdapter adapter = (LightItemAdapter) list.getAdapter();
        // The holder is made and bound by hand rather than read from the list's laid-out children.
        // Binding position 2 and clicking its target selects that item, which the later assertion
        // expects to be "blink".
        LightItemViewHolder row = (LightItemViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 2);
        row.clickTarget.performClick();
        // The first screen is fully destroyed before the second is built, so the values read below
        // must come from what was stored, not from the live instance.
        controller.pause().stop().destroy();

        RGBLightSettingActivity again = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        assertEquals(200, ((SeekBar) again.findViewById(R.id.hue_bar)).getProgress());
        assertEquals(80, again.effectView.getRgbEffect().speedLevel);
        assertEquals("blink", again.selectedKey);
        assertTrue(again.lightPreview.getRenderer().sizeEnabled);
        LiveWallpaperServices.EffectEngine engine = visibleEngine(LiveWallpaperServices.class);
        // The wallpaper engine reads the same stored hue (200), size switch and speed (80) that
        // the settings screen wrote.
        assertEquals(200, engine.light.getRenderer().hue);
        assertTrue(engine.light.getRenderer().sizeEnabled);
        assertEquals(80, engine.effect.speedLevel);
    }

    @Test
    public void theBreathLightBecomesTheLiveEffect() {
        // Opened from the live effect's row; going back through that screen keeps the size set here.
        ActivityController<LiveEffectSettingActivity> live = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup();
        ((ViewGroup) live.get().findViewById(R.id.effect_rows)).getChildAt(1).performClick();
        // The live screen is paused and stopped as it would be under the breath light screen,
        // which is built from the intent its row 1 click started.
        live.pause().stop();
        ActivityController<BreathLightSettingActivity> controller = Robolectric.buildActivity(
                BreathLightSettingActivity.class, shadowOf(live.get()).getNextStartedActivity()).setup();
        ((SeekBar) controller.get().findViewById(R.id.size_bar)).setProgress(55);
        controller.pause().stop().destroy();
        // Restarting the live screen must refresh its own size bar from what the breath light
        // screen stored (55).
        live.restart().start().resume();
        assertEquals(55, ((SeekBar) live.get().findViewById(R.id.size_bar)).getProgress());
        live.pause().stop().destroy();
        BreathLightSettingActivity again = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        assertEquals(55, ((SeekBar) again.findViewById(R.id.size_bar)).getProgress());
        // A size of 55 on the breath light bar becomes a scale ratio of 55 / 100 = 0.55 in the GL
        // wallpaper's engine.
        assertEquals(0.55f, visibleEngine(GlLiveWallpaperServices.class).effect.scaleRatio, 0.001f);
        // The RGB light keeps its own.
        assertEquals(1f, visibleEngine(LiveWallpaperServices.class).effect.scaleRatio, 0.001f);
    }
}
