/*
 * Finds a row's selection mark, icon, click target and title once per inflated row. It registers
 * the owning LightItemAdapter as the click target's listener, so taps on any row reach that
 * adapter's onClick.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LightItemViewHolder extends RecyclerView.ViewHolder {
    public final View clickTarget;
    public final ImageView iconView;
    public final ImageView selectedMark;
    public final TextView titleView;

    public LightItemViewHolder(LightItemAdapter adapter, View view) {
        super(view);
        this.selectedMark = (ImageView) view.findViewById(2131363048);
        this.iconView = (ImageView) view.findViewById(2131363039);
        View findViewById = view.findViewById(2131363017);
        this.clickTarget = findViewById;
        this.titleView = (TextView) view.findViewById(2131364501);
        findViewById.setOnClickListener(adapter);
    }
}
