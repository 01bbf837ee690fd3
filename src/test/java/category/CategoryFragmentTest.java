/*
 * Runs the wallpaper picker activity and its category page, reached either through the icon page's
 * row or directly through the module's fragment factory. The first path loads the Live category,
 * lays out its grid and waits for a thumbnail. It then follows a long-pressed tile through the set
 * button and the destination dialog to the system chooser. The second path feeds an unknown
 * collection id and checks that the page toasts and removes itself.
 */
package category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.iconpicker.IconPageWaysInTest;
import com.android.wallpaper.module.WallpaperModuleImpl;
import com.android.wallpaper.module.WallpaperModuleProvider;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    /**
     * Builds the page the way the module does, puts it in the picker container on the back stack,
     * and idles the main looper so the commit runs before returning.
     */
    private static CategoryFragment open(CustomizationPickerActivity activity, String collectionId) {
        CategoryFragment page = ((WallpaperModuleImpl) WallpaperModuleProvider.getInstance()).createCategoryFragment(collectionId);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.picker_container, page).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theLiveCategoryListsItsWallpapersAndALongPressedOneIsSetThroughTheSystemChooser() throws InterruptedException {
        // The icon page's Live wallpapers row opens the category's page.
        CustomizationPickerActivity activity = IconPageWaysInTest.openPicker();
        IconPageWaysInTest.waitForCategories(activity);
        IconPageWaysInTest.tapRow(activity, activity.getString(R.string.live_wallpapers_category));
        CategoryFragment page = (CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        // The page has finished loading and has found at least one live wallpaper before layout.
        assertTrue(page.loaded);
        assertTrue(page.wallpapers.size() > 0);
        // Explicit measure and layout make the RecyclerView create its tile views, and without
        // them getChildAt(0) would have no child to return.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 720, 1280);
        // Each tile shows its wallpaper's thumbnail once decoded.
        server.MainLooperWait.waitFor(() -> ((android.widget.ImageView) page.recyclerView.getChildAt(0)).getDrawable() != null);
        // The long press comes only after the first tile shows its thumbnail.
        page.recyclerView.getChildAt(0).performLongClick();
        // The long press selects the tile and reveals the set button.
        assertEquals(View.VISIBLE, page.setButton.getVisibility());
        page.setButton.performClick();
        // A live wallpaper may go to the home screen or both, and only the system may set it.
        ShadowAlertDialog destinations = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, destinations.getItems().length);
        // Item 1 is the second of the two destinations.
        destinations.clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Choosing it starts the system's live-wallpaper change screen, and the wallpaper is not
        // set here.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
    }

    @Test
    public void anUnknownCategoryToastsAndGoesBack() {
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        // No collection has this id, so the page has no category to load.
        open(activity, "no_such_collection");
        assertEquals(activity.getString(2131951933), ShadowToast.getTextOfLatestToast());
        // The back stack count is zero although open added an entry, so the page popped itself.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
