/*
 * Builds the icon page's section list with WallpaperSectionFactory and drives single sections
 * directly on a bare FragmentActivity. The first test pins the list's length, order and
 * PreviewStore reuse across two builds. The second checks which picks go only to a preview slot
 * and which are written at once. The last two follow a LiveData change and a battery-saver gate
 * through the main looper, which Robolectric runs only when the test idles it, so each assert
 * comes after an explicit idle.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.options.OptionsSectionController;
import app.preview.PreviewManager;
import app.preview.PreviewSectionController;
import app.toggle.ToggleProvider;
import app.store.PreviewStore;
import app.store.PreviewStoreSectionController;
import app.toggle.ToggleSectionController;
import app.wallpaper.recommend.ColorHolderViewModel;
import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.RecommendSection;
import app.wallpaper.recommend.WallpaperColorViewModel;

import com.android.customization.model.color.WallpaperColorFragment;
import com.android.customization.model.mode.DarkModeSectionController;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.util.WallpaperColorWrap;

import themebridge.ThemeSettingsProvider;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSectionFactoryTest {
    @Test
    public void theIconPageGetsEverySectionInOrderWallpaperFirstAndTheStoreOnceAProcess() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The result is a raw ArrayList indexed by position. Moving a section in the factory
        // breaks this test and the next one, which fetches sections 7 and 4 by index. The four
        // trailing arguments are left null.
        ArrayList sections = new WallpaperSectionFactory().createSectionControllers(activity, activity,
                new WallpaperColorViewModel(), new ColorViewModel(), new ColorHolderViewModel(), null, null, null, null);

        // Indices 0 to 5 are matched by exact class, so a subclass there fails.
        Class[] order = {WallpaperSectionController.class, RecommendSection.class, WallpaperColorFragment.class,
                DarkModeSectionController.class, ToggleSectionController.class, OptionsSectionController.class};
        // Eleven sections in all: the six pinned above, the store at index 8 and four positions
        // this test does not type-check.
        assertEquals(11, sections.size());
        for (int k = 0; k < order.length; k++) {
            assertEquals(order[k], sections.get(k).getClass());
        }
        // Checked with instanceof, so a subclass of PreviewStoreSectionController also passes at
        // index 8.
        assertTrue(sections.get(8) instanceof PreviewStoreSectionController);
        // Every section must cast to PickerSection and build a view on this activity; a failing
        // cast or createView fails the test here.
        for (Object section : sections) {
            ((PickerSection) section).createView(activity);
        }
        // Captured after the first build and its views exist, so the second factory call must
        // leave the same store in place rather than install a new one.
        PreviewStore store = PreviewStore.instance;
        new WallpaperSectionFactory().createSectionControllers(activity, activity,
                new WallpaperColorViewModel(), new ColorViewModel(), new ColorHolderViewModel(), null, null, null, null);
        assertEquals(store, PreviewStore.instance);
    }

    @Test
    public void aShapePickIsPreviewedOnlyAndTheColourAllIconsSwitchIsWrittenAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The settings provider is registered under the package name plus ".themesettings" before
        // any section is built, so the toggle's write below has a provider to reach.
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, activity.getPackageName() + ".themesettings");
        ArrayList sections = new WallpaperSectionFactory().createSectionControllers(activity, activity,
                new WallpaperColorViewModel(), new ColorViewModel(), new ColorHolderViewModel(), null, null, null, null);
        // Index 7 is the shape section; its view's first child is the RadioGroup, and the fifth
        // button is the one expected to select "square".
        PreviewSectionController shapes = (PreviewSectionController) sections.get(7);
        RadioGroup group = (RadioGroup) shapes.createView(activity).getChildAt(0);
        ((RadioButton) group.getChildAt(4)).setChecked(true);
        assertEquals("square", shapes.selectedOption);
        // read(true) is taken as the preview slot and read(false) as the applied slot: the shape
        // pick lands only in the first, and the applied value stays null.
        PreviewManager config = PreviewManager.getInstance(activity);
        assertEquals("square", config.read(true));
        assertNull(config.read(false));

        // Unlike the shape pick, the toggle at index 4 writes its applied slot at once, as the
        // string "true".
        ToggleSectionController toggle = (ToggleSectionController) sections.get(4);
        ((Switch) toggle.createView(activity).getChildAt(0)).setChecked(true);
        assertEquals("true", ToggleProvider.getInstance(activity).read(false));
    }

    @Test
    public void aWallpaperColourChangeRedrawsTheAttachedPreviewInItsMainColourInPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallpaperColorViewModel colours = new WallpaperColorViewModel();
        ColorViewModel changes = new ColorViewModel();
        // Built directly rather than through the factory so the test owns both view models it
        // later changes; the remaining arguments are null.
        WallpaperSectionController section =
                new WallpaperSectionController(activity, activity, null, colours, changes, null, null, null);
        // A placeholder at index 0 puts the section's view at index 1, so the later index check
        // proves the redraw kept the view in its slot instead of re-adding it at the end.
        LinearLayout page = new LinearLayout(activity);
        page.addView(new View(activity));
        View view = section.createView(activity);
        page.addView(view);
        activity.setContentView(page);
        // The first colour, red, is the main colour the background must take; green, blue and the
        // trailing 0 are not asserted.
        colours.getWallpaperColors().setValue(new WallpaperColorWrap(Color.RED, Color.GREEN, Color.BLUE, 0));
        // Setting the change flag is what prompts the redraw; idling the main looper then delivers
        // any posted work before the asserts.
        changes.getLiveData().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.indexOfChild(view));
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void underBatterySaverTheDarkSwitchOnlyToastsElseItSetsNightModeAfterTheAnimation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UiModeManager uiMode = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        DarkModeSectionController dark = new DarkModeSectionController(activity, activity.getLifecycle());

        // Battery saver is switched on before createView, so the switch is built disabled.
        shadowOf(power).setIsPowerSaveMode(true);
        Switch darkSwitch = dark.createView(activity).findViewById(DarkModeSectionController.SWITCH_ID);
        assertFalse(darkSwitch.isEnabled());
        // setChecked still changes a disabled switch programmatically; the expected outcome is
        // only a toast, and night mode must stay off even after a second of looper time.
        darkSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest toast must carry exactly the text getString returns for that id.
        assertEquals(activity.getString(2131952720), ShadowToast.getTextOfLatestToast());
        assertNotEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());

        // With battery saver off a fresh view is built; checking it must not change night mode at
        // once, only after the looper runs for a second.
        shadowOf(power).setIsPowerSaveMode(false);
        darkSwitch = dark.createView(activity).findViewById(DarkModeSectionController.SWITCH_ID);
        darkSwitch.setChecked(true);
        assertNotEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());
    }
}
