/*
 * The contract the customisation page drives each section through: an availability check, view
 * creation and state saving, then detach and release as the page ends.
 */
package app.wallpaper.recommend;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/** One section of the customisation page: it makes its view and follows the page's life. */
public interface PickerSection {
    boolean isAvailable(Context context);

    SectionView createView(Context context);

    void onSaveInstanceState(Bundle outState);

    void onDetach();

    void release();
}
