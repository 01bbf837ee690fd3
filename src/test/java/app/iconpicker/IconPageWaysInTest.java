/*
 * Drives the full picker activity, opened as by Intent.ACTION_SET_WALLPAPER, and checks how its
 * icon page reaches its parts. These include preview keys seeded from applied settings, the
 * gallery, clock face, custom theme and settings rows, and the background edit sheet. Sticky
 * colour tabs, another app's wallpaper picker, touch reach and applied-versus-previewed switches
 * are covered too. Each test first registers ThemeSettingsProvider and creates settings. The put
 * helper writes a value through the content resolver to settings.m(key), and
 * SectionOptionStore.query reads the same target, so values seeded before openPicker are what the
 * page starts from. The static helpers open the picker, wait for rows, find a TextView by exact
 * text and tap it, idling the main looper after each action.
 */
package app.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.billingclient.api.f0;
import com.android.customization.model.StickyScrollView;
import com.android.customization.picker.theme.CustomThemeActivity;
import com.android.customization.picker.theme.NameStepFragment;
import com.android.customization.picker.theme.ThemeManager;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.PreviewActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.options.SectionOptionStore;
import clockface.ClockFacePickerActivity;
import server.MainLooperWait;
import themebridge.ThemeSettingsProvider;

/** The icon page's parts and pages, reached from the picker the system's SET_WALLPAPER opens. */
@RunWith(RobolectricTestRunner.class)
public class IconPageWaysInTest {
    /**
     * The Robolectric application, which the activities share, so values written through it are
     * the ones the picker reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private f0 settings;

    @Before
    public void settings() {
        // Registered before every test so both put and the picker reach a provider under that
        // authority.
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        settings = new f0(context, context.getPackageName() + ".themesettings");
    }

    /** The picker as the system's SET_WALLPAPER opens it, on its icon page. */
    public static CustomizationPickerActivity openPicker() {
        // visible() attaches the window so views are laid out and can be found and clicked; the
        // idle runs posted work such as fragment commits before the caller inspects the page.
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the page's wallpaper category rows, which come once read off the main thread. */
    public static void waitForCategories(CustomizationPickerActivity activity) throws InterruptedException {
        // find walks the whole decor view, so the wait ends as soon as any view shows the gallery
        // title.
        MainLooperWait.waitFor(() -> find(activity.getWindow().getDecorView(), activity.getString(R.string.wallpaper_picker_gallery)) != null);
    }

    /** The view showing that text on the activity's screen. */
    public static View find(View view, CharSequence text) {
        // Depth-first pre-order search: a matching TextView wins over its children, and the first
        // match in child order is returned; null when nothing matches. Texts are compared as
        // strings, so styled text still matches.
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view ends the recursion
        // without iterating.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the icon page's row of that title. */
    public static void tapRow(CustomizationPickerActivity activity, String title) {
        // If no view shows that title, find returns null and the tap throws, failing the test at
        // this step.
        find(activity.getWindow().getDecorView(), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void put(String key, String value) {
        ContentValues values = new ContentValues();
        // Every setting is written under the column "name" with no selection, so the update
        // targets only the row the first argument names.
        values.put("name", value);
        context.getContentResolver().update(settings.m(key), values, null, null);
    }

    @Test
    public void thePageStartsEachPreviewKeyFromTheSettingInUseForAPrimeUser() {
        // The prime-user flag is committed to default preferences before the activity starts,
        // matching the test's premise.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_prime_user", true).commit();
        String[] keys = {"icon_decorator_name", "icon_back_name", "icon_shape_name", "icon_stroke_name"};
        String[] saved = {"gold", "[{\"name\":\"ring\",\"index\":1}]", "square", "{\"width\":2}"};
        for (int i = 0; i < keys.length; i++) {
            put(keys[i], saved[i]);
            // Each _preview key is pre-filled with "[]" so overwriting is visible: after start,
            // every _preview key must equal its applied value.
            put(keys[i] + "_preview", "[]");
        }
        CustomizationPickerActivity activity = openPicker();
        for (int i = 0; i < keys.length; i++) {
            assertEquals(saved[i], SectionOptionStore.query(context, settings.m(keys[i] + "_preview")));
        }
        // The background section shows the previewed one picked.
        assertTrue(find(activity.getWindow().getDecorView(), "ring").isSelected());
    }

    @Test
    public void theGallerysPictureOpensItsPreview() throws InterruptedException {
        CustomizationPickerActivity activity = openPicker();
        waitForCategories(activity);
        tapRow(activity, activity.getString(R.string.wallpaper_picker_gallery));
        // The gallery row asks for a picture with ACTION_GET_CONTENT for a result. Handing back a
        // content Uri must start PreviewActivity with that same Uri inside the
        // NetworkWallpaperInfo extra.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/42");
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(picture, ((NetworkWallpaperInfo) preview.getParcelableExtra("com.android.wallpaper.picker.wallpaper_info")).uri);
    }

    @Test
    public void theClockFaceRowAsksWithTheFaceInUseAndKeepsTheAnswer() {
        // The applied face "digital" must reach the clock face picker as its "clock_face_name"
        // extra.
        put("clock_face_name", "digital");
        CustomizationPickerActivity activity = openPicker();
        tapRow(activity, activity.getString(R.string.clock_face_title));
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("digital", ask.intent.getStringExtra("clock_face_name"));
        // The clock face activity is built from the very intent the page sent. After "Date" is
        // tapped, its result code and intent are fed back to the page, which must apply "date".
        ClockFacePickerActivity picker = Robolectric.buildActivity(ClockFacePickerActivity.class, ask.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        find(picker.getWindow().getDecorView(), "Date").performClick();
        shadowOf(activity).receiveResult(ask.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("date", SectionOptionStore.query(context, settings.m("clock_face_name")));
    }

    @Test
    public void theCustomThemeRowsStepsSaveANamedTheme() {
        CustomizationPickerActivity activity = openPicker();
        tapRow(activity, activity.getString(R.string.custom_theme_title));
        // Each controller.recreate() replaces the activity as a configuration change would, so
        // steps is fetched again after every recreate because the old instance is gone.
        ActivityController<CustomThemeActivity> controller = Robolectric.buildActivity(CustomThemeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        CustomThemeActivity steps = controller.get();
        // A colour tapped, and a rotation on each step: the step and the colour stay.
        View swatch = ((ViewGroup) steps.getSupportFragmentManager().findFragmentById(R.id.custom_theme_step_fragment).getView()).getChildAt(2);
        // The third child of the step fragment's root is tapped as a colour; its content
        // description must later equal "#" plus the saved accent colour.
        swatch.performClick();
        steps = controller.recreate().get();
        steps.findViewById(R.id.next_button).performClick(); // colour, then name
        steps = controller.recreate().get();
        ((NameStepFragment) steps.getSupportFragmentManager().findFragmentById(R.id.custom_theme_step_fragment)).nameEditor.setText("Mine");
        steps.findViewById(R.id.next_button).performClick();
        // A new ThemeManager must find the named theme at index 0 with that title.
        assertEquals("Mine", new ThemeManager(steps).provider.themes.get(0).title);
        assertEquals("#" + new ThemeManager(steps).provider.themes.get(0).packages.get("android.theme.customization.accent_color"),
                swatch.getContentDescription());
    }

    @Test
    public void theSettingsPagesButtonOpensTheAppsDetails() {
        CustomizationPickerActivity activity = openPicker();
        tapRow(activity, activity.getString(R.string.picker_settings));
        tapRow(activity, activity.getString(R.string.picker_settings_app_details));
        // That action string is Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aTappedIconBackgroundOpensItsEditSheetWhoseScaleIsPreviewed() {
        // The controller is kept so the same activity can be recreated at the end of the test.
        ActivityController<CustomizationPickerActivity> controller = Robolectric.buildActivity(CustomizationPickerActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().visible();
        CustomizationPickerActivity activity = controller.get();
        tapRow(activity, "leaf");
        IconEditBottomSheet sheet = (IconEditBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet");
        // As in the sheet test, progress 0 means scale 0.8. The previewed JSON must name leaf with
        // maskScale 0.8, and the failure message shows the whole previewed string. The applied key
        // is not checked here.
        sheet.binding.transparencyBar.setProgress(0); // 80 %
        String previewed = SectionOptionStore.query(context, settings.m("icon_back_name_preview"));
        assertTrue(previewed, previewed.contains("\"name\":\"leaf\"") && previewed.contains("\"maskScale\":0.8"));
        assertTrue(find(activity.getWindow().getDecorView(), "leaf").isSelected());
        // A rotation makes the page anew: the sheet, which moved the old page's section, goes.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the new activity's fragment manager must hold no sheet under that tag.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet"));
    }

    @Test
    public void theColourTabsStayDrawnAtTheTopOnceScrolledPast() {
        CustomizationPickerActivity activity = openPicker();
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        // The cast fails if the page's scroll view is not a StickyScrollView, and the assert
        // requires the colour tab layout to be its sticky view.
        StickyScrollView scroll = (StickyScrollView) page.scrollView;
        assertSame(page.colorOptions.tabLayout, scroll.stickyView);
        // A red background marks the tabs so a single pixel can prove they are drawn.
        page.colorOptions.tabLayout.setBackgroundColor(Color.RED);
        // Scrolls by the tab bar's bottom plus the whole content height, far enough that the tabs
        // would be off screen unless drawn stuck at the top.
        scroll.scrollTo(0, page.colorOptions.tabLayout.getBottom() + scroll.getChildAt(0).getHeight());
        Bitmap shown = Bitmap.createBitmap(scroll.getWidth(), scroll.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        // Shifting the canvas by -scrollY maps the visible top to the bitmap's row 0, so pixel (2,
        // 2) sits near the visible top-left corner.
        canvas.translate(0, -scroll.getScrollY());
        scroll.draw(canvas);
        assertEquals(Color.RED, shown.getPixel(2, 2));
    }

    @Test
    public void anotherAppsWallpaperPickerIsASourceWhoseRowOpensIt() throws InterruptedException {
        // A fake resolve entry for another app that answers ACTION_SET_WALLPAPER. Its label
        // "Walls" must appear as a row once categories load, and tapping it must start exactly
        // that component for a result, with the same action.
        ResolveInfo walls = new ResolveInfo();
        walls.activityInfo = new ActivityInfo();
        walls.activityInfo.packageName = "com.example.walls";
        walls.activityInfo.name = "com.example.walls.Picker";
        walls.activityInfo.applicationInfo = new ApplicationInfo();
        walls.activityInfo.applicationInfo.packageName = "com.example.walls";
        walls.nonLocalizedLabel = "Walls";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), walls);
        CustomizationPickerActivity activity = openPicker();
        waitForCategories(activity);
        tapRow(activity, "Walls");
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SET_WALLPAPER, opened.getAction());
        assertEquals(new ComponentName("com.example.walls", "com.example.walls.Picker"), opened.getComponent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnAPhoneReachesTheOutlineSwitch() {
        // The qualifiers give a 360 by 640 dp phone screen at xhdpi, and native graphics mode
        // makes layout sizes real, so reachability reflects an actual phone.
        CustomizationPickerActivity activity = openPicker();
        CompoundButton outline = (CompoundButton) find(activity.getWindow().getDecorView(), activity.getString(R.string.icon_stroke_title));
        // Scrolled to, then touched at its centre through the window.
        outline.requestRectangleOnScreen(new Rect(0, 0, outline.getWidth(), outline.getHeight()), true);
        // requestRectangleOnScreen with immediate set asks the enclosing scroll to bring the whole
        // switch on screen; the idle lets the layout settle.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        outline.getLocationInWindow(at);
        // The centre of the switch in window coordinates. The down and up 50 ms apart at that
        // point form a tap sent from the decor view, so any view overlapping the switch would take
        // it instead.
        float x = at[0] + outline.getWidth() / 2f, y = at[1] + outline.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(outline.isChecked());
    }

    @Test
    public void theColourAllIconsSwitchIsWrittenAtOnceAndTheOutlineSwitchIsPreviewedThenAppliedAfterAnotherPage() {
        // The outline is seeded as applied off before the page starts.
        put("icon_stroke_name", "{\"strokeShape\":false}");
        CustomizationPickerActivity activity = openPicker();
        CompoundButton allIcons = (CompoundButton) find(activity.getWindow().getDecorView(), "Colour all icons");
        allIcons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The all-icons switch is written straight to its applied key, while the outline switch
        // below only changes its _preview key.
        assertEquals("true", SectionOptionStore.query(context, settings.m("icon_color_apply_all_icons")));
        assertTrue(allIcons.isChecked());
        CompoundButton outline = (CompoundButton) find(activity.getWindow().getDecorView(), activity.getString(R.string.icon_stroke_title));
        outline.performClick();
        assertTrue(SectionOptionStore.query(context, settings.m("icon_stroke_name_preview")).contains("\"strokeShape\":true"));
        // Settings opened and left: the page comes back with the outline still previewed.
        tapRow(activity, activity.getString(R.string.picker_settings));
        // Settings is opened and left with back; the page comes back and must still show the
        // outline switch checked from the preview.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) find(activity.getWindow().getDecorView(), activity.getString(R.string.icon_stroke_title))).isChecked());
        IconPickerFragment page = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        // Clicking the action view of the toolbar item with that id must apply the previews:
        // afterwards the applied outline key holds strokeShape true.
        page.toolbar.getMenu().findItem(2131361858).getActionView().performClick();
        assertTrue(SectionOptionStore.query(context, settings.m("icon_stroke_name")).contains("\"strokeShape\":true"));
    }
}
