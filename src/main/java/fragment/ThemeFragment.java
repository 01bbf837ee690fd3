/*
 * Builds the customize panel through data binding and starts its icon-size bar from the preview
 * activity's ThemeUtil, so the panel and the preview read the same scale. The bar's range and
 * starting progress are set first, and the listeners are attached after that. applyScale asks the
 * preview activity to refresh its adapter, so the icons redraw at the size now set.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.customization.picker.theme.PickerClickListener;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.theme.store.ThemePreviewActivity;

import binding.ThemePreviewConfigLayoutBinding;
import controlcenter.ControlCenterSeekBarListener;
import model.ThemeItem;
import util.ThemeUtil;

/**
 * The theme preview's customize panel (PickerClickListener 2 shows it): the icon size
 * (ControlCenterSeekBarListener 2, progress 20 is scale 1), the accent colour (HideClickListener 7)
 * and back (PickerClickListener 4), after which the preview is redrawn with what was set.
 */
public final class ThemeFragment extends Fragment {
    public ThemeItem theme;
    public float scale = 1.0f;
    /** The preview's own settings, so what is set here shows there. */
    public ThemeUtil themeUtil;
    public ThemePreviewConfigLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_preview_config_layout, container, false);
        // The cast needs the fragment to be hosted by ThemePreviewActivity; any other host throws
        // ClassCastException here.
        themeUtil = ((ThemePreviewActivity) requireActivity()).getThemeUtil();
        scale = themeUtil.scale;
        binding.scaleBar.setMax(40);
        // progress = round((scale − 1) × 100) + 20, so scale 1.0 gives 20, 0.8 gives 0, 1.2 gives
        // 40 and 1.15 gives 35; only scales from 0.8 to 1.2 fit the 0–40 bar.
        binding.scaleBar.setProgress(Math.round((scale - 1.0f) * 100) + 20);
        // The listener is attached after the starting progress is set, so that starting value does
        // not reach it as a change.
        binding.scaleBar.setOnSeekBarChangeListener(new ControlCenterSeekBarListener(this, 2));
        binding.colorButton.setOnClickListener(new HideClickListener(this, 7));
        binding.backButton.setOnClickListener(new PickerClickListener(this, 4));
        return binding.getRoot();
    }

    /** The preview's icons take the new size. */
    public void applyScale() {
        app.themestore.ui.ThemePreviewRefreshCoroutineKt.refreshPreviewAdapter((ThemePreviewActivity) requireActivity());
    }
}
