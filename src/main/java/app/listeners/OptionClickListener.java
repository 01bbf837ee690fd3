/*
 * One click listener type with two behaviours, chosen by the constructor that built it. The
 * breath-light form opens a color picker seeded with the color at its position in an int array.
 * The icon-back form toggles an option in the picker's selection list, enforcing the configured
 * maximum number of selections, and flips the view's selected state. The fields host, data and
 * extra hold different types for each behaviour, and onClick casts them according to kind.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.customization.model.iconback.IconBackOption;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

import app.ui.dispatch.DispatchHolder;
import app.iconpicker.IconPickerFragment;
import common.ListUtils;
import iconback.IconBackAdapter;
import iconback.IconBackPicker;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * 0 comes from the breath-light constructor and 1 from the icon-back one. onClick casts the
     * other fields by this value, so they must match it.
     */
    public final int kind;
    public final Object host;
    public final Object data;
    public final int position;
    public final Object extra;

    public OptionClickListener(IconBackAdapter owner, View view, IconBackOption option, int position) {
        this.kind = 1;
        this.host = owner;
        this.data = view;
        this.extra = option;
        this.position = position;
    }

    public OptionClickListener(BreathLightSettingActivity owner, int[] data, int position, ImageView image) {
        this.kind = 0;
        this.host = owner;
        this.data = data;
        this.position = position;
        this.extra = image;
    }

    public final void onClick(View view) {
        Object host = this.host;
        int position = this.position;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                int color = ((int[]) data)[position];
                BreathLightSettingActivity breathLightSettingActivity = (BreathLightSettingActivity) host;
                ColorPickerDialog dialog = new ColorPickerDialog(breathLightSettingActivity, color);
                dialog.colorListener = new DispatchHolder(this, 1);
                dialog.setAlphaSliderVisible(false);
                dialog.setHexInputVisible(false);
                dialog.show();
                return;
            // Reached only for kind 1, the icon-back option.
            default:
                View optionView = (View) data;
                IconBackOption iconBackOption = (IconBackOption) this.extra;
                // The state is read before anything changes. It decides between add and remove,
                // and it is inverted at the end.
                boolean isSelected = optionView.isSelected();
                // A copy tagged with this row's position is what gets added to or removed from the
                // selection, rather than the adapter's option itself.
                IconBackOption copy = new IconBackOption(iconBackOption);
                copy.index = position;
                IconBackAdapter adapter = (IconBackAdapter) host;
                IconBackPicker picker = adapter.picker;
                if (!isSelected) {
                    int maxSelection = ListUtils.getMaxSelection(picker.context);
                    IconBackPicker currentPicker = adapter.picker;
                    // With a maximum of 1 the limit check is skipped, and the list is cleared
                    // below so the new pick replaces the old one. With a maximum of 3 and 3
                    // already chosen, the toast shows the limit and the method returns without
                    // toggling the view.
                    if (maxSelection != 1) {
                        if (currentPicker.selectedOptions.size() >= ListUtils.getMaxSelection(currentPicker.context)) {
                            Context context = currentPicker.context;
                            com.bumptech.glide.f.makeToast(context, 0, context.getResources().getString(2131952391, new Object[]{Integer.valueOf(ListUtils.getMaxSelection(currentPicker.context))})).show();
                            return;
                        }
                    }
                    currentPicker.currentOption = copy;
                    if (ListUtils.getMaxSelection(currentPicker.context) == 1) {
                        currentPicker.selectedOptions.clear();
                    }
                    currentPicker.selectedOptions.add(currentPicker.currentOption);
                    // The edit sheet is shown only after adding. hostContext must be an
                    // AppCompatActivity for its fragment manager.
                    IconPickerFragment.showIconEditSheet(((AppCompatActivity) currentPicker.hostContext).getSupportFragmentManager(), 3, currentPicker.sheetListener);
                } else {
                    picker.selectedOptions.remove(copy);
                }
                // Runs after both an add and a remove, before the view's selected flag is flipped.
                IconBackPicker.updateSelection(adapter.picker);
                optionView.setSelected(!isSelected);
                return;
        }
    }
}
