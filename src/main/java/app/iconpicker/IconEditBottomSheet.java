/*
 * Shows a bottom sheet of sliders for editing icons, with the screen behind only lightly dimmed.
 * The caller sets mode and listener right after show(); show() only commits a transaction, so both
 * are set before onCreateView reads mode. onCreateView inflates the binding, hides six bars in
 * mode 3, and gives the brightness, volume and transparency bars listeners that each receive the
 * sheet itself.
 */
package app.iconpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks2.SeekBarHandler;
import app.databinding.IconEditBinding;
import controlcenter.IconEditBrightnessListener;
import controlcenter.ControlCenterSeekBarListener;

public final class IconEditBottomSheet extends  BottomSheetDialogFragment {
    /**
     * Read once in onCreateView. Mode 3 hides the position, speed, brightness, size, width and
     * volume bars and leaves transparencyBar shown; 0, the default, hides none.
     */
    public int mode = 0;
    public IconEditBinding binding;
    public SliderListener listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Brought back for a new page (a rotation), the sheet has no mode or listener: the page's
        // sections it moved are made anew, so it goes.
        if (bundle != null) {
            dismiss();
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment, androidx.appcompat.app.AppCompatDialogFragment, androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // A dim of 0.1 on the 0 to 1 scale keeps the page behind the sheet almost fully visible.
        onCreateDialog.getWindow().setDimAmount(0.1f);
        return onCreateDialog;
    }


    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the dialog fragment adds the returned root view itself.
        binding = (IconEditBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558809, viewGroup, false, DataBindingUtil.getDefaultComponent());
        if (mode == 3) {
            // 8 is View.GONE, so the hidden bars also give up their space in the layout.
            binding.positionBar.setVisibility(8);
            binding.speedBar.setVisibility(8);
            binding.brightnessBar.setVisibility(8);
            binding.sizeBar.setVisibility(8);
            binding.widthBar.setVisibility(8);
            binding.volumeBar.setVisibility(8);
        }
        binding.brightnessBar.setOnSeekBarChangeListener(new IconEditBrightnessListener(this, 1));
        binding.volumeBar.setOnSeekBarChangeListener(new ControlCenterSeekBarListener(this, 3));
        binding.transparencyBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 4));
        return binding.getRoot();
    }
}
