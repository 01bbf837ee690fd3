/*
 * Shows a list of RGB light presets, each row with an icon, a title and a mark that is visible
 * only on the row whose key equals selectedId. Each row's click target carries its position as a
 * tag, and onClick reads that tag to change the selection and redraw every row. When a listener is
 * set, onClick also copies the picked item's key, effect type, colors, strength and duration into
 * the RGBLightSettingActivity held as the listener's target. It then refreshes that screen's
 * preview, duration and strength bars, and color list.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.util.ArrayList;

import app.launcher.callbacks.MultiTypeCallback;

public final class LightItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final ArrayList items;
    public MultiTypeCallback listener;
    public String selectedId;

    public LightItemAdapter(String str, ArrayList arrayList) {
        this.items = arrayList;
        this.selectedId = str;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LightItemViewHolder lightItemViewHolder = (LightItemViewHolder) viewHolder;
        // The position is written on every bind because holders are recycled, and onClick reads
        // this tag to find the item.
        lightItemViewHolder.clickTarget.setTag(Integer.valueOf(position));
        lightItemViewHolder.iconView.setImageResource(((RGBLightItem) this.items.get(position)).iconRes);
        lightItemViewHolder.titleView.setText(((RGBLightItem) this.items.get(position)).titleRes);
        // 0 and 8 are View.VISIBLE and View.GONE. TextUtils.equals also accepts a null selectedId,
        // which hides every mark.
        lightItemViewHolder.selectedMark.setVisibility(TextUtils.equals(this.selectedId, ((RGBLightItem) this.items.get(position)).key) ? 0 : 8);
    }

    public final void onClick(View view) {
        if (view.getId() == 2131363017) {
            int intValue = ((Integer) view.getTag()).intValue();
            this.selectedId = ((RGBLightItem) this.items.get(intValue)).key;
            // Rebinding every row is what hides the mark on the previous row and shows it on the
            // new one.
            notifyDataSetChanged();
            if (this.listener != null) {
                RGBLightSettingActivity rGBLightSettingActivity = (RGBLightSettingActivity) this.listener.target;
                // The item is looked up again by the same index in the activity's own list, so
                // that list must be in the same order as this adapter's.
                RGBLightItem rGBLightItem = (RGBLightItem) rGBLightSettingActivity.items.get(intValue);
                rGBLightSettingActivity.selectedKey = rGBLightItem.key;
                rGBLightSettingActivity.effectType = rGBLightItem.effectType;
                rGBLightSettingActivity.colors = rGBLightItem.colors;
                rGBLightSettingActivity.strength = rGBLightItem.strength;
                rGBLightSettingActivity.duration = rGBLightItem.duration;
                rGBLightSettingActivity.updateViews();
                rGBLightSettingActivity.effectView.getRgbEffect().setEffectType(rGBLightSettingActivity.effectType);
                ProgressBar progressBar = rGBLightSettingActivity.durationBar;
                int duration = rGBLightSettingActivity.duration;
                // A duration of 0 maps to 0, up to 9000 maps to 100 - duration/100 with integer
                // division (3050 gives 70), and above 9000 maps to 50.
                progressBar.setProgress(duration == 0 ? 0 : duration <= 9000 ? 100 - (duration / 100) : 50);
                rGBLightSettingActivity.strengthBar.setProgress(rGBLightSettingActivity.strength);
                rGBLightSettingActivity.effectView.getRgbEffect().setColors(rGBLightItem.strength, rGBLightSettingActivity.colors);
                ColorListAdapter colorListAdapter = rGBLightSettingActivity.colorAdapter;
                // The color list is given the same array reference that the activity now holds.
                colorListAdapter.colors = rGBLightSettingActivity.colors;
                colorListAdapter.notifyDataSetChanged();
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LightItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558893, (ViewGroup) null));
    }
}
