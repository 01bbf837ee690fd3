/*
 * Builds its page in code rather than from a layout: a single button whose tap is handled by
 * ActionClickListener3 with this fragment and mode 18.
 */
package app.iconpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.R;

import app.click.ActionClickListener3;

/**
 * The picker's settings page (the icon page's Settings row): its button (ActionClickListener3 mode
 * 18) opens this app's details in the system settings, where a permission the picker lacks (the
 * gallery's photos) is given, while the page is attached.
 */
public final class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button appDetails = new Button(requireContext());
        appDetails.setText(R.string.picker_settings_app_details);
        // A new listener is made each time the view is created, and it holds this fragment.
        appDetails.setOnClickListener(new ActionClickListener3(this, 18));
        FrameLayout page = new FrameLayout(requireContext());
        // Wrap-content inside a FrameLayout with no gravity, so the button sits at the frame's
        // top-start corner.
        page.addView(appDetails, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }
}
