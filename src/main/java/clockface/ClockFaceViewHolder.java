/*
 * Binds one clock-face row and keeps the controller and its shared state for the click handler
 * that returns the chosen face.
 */
package clockface;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.hide.HideClickListener;

/** One clock-face row: a tap (HideClickListener's default case) returns its face and closes the picker. */
public final class ClockFaceViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ClockFaceController clockFaceController;
    public final ClockFaceController.OptionsState optionsState;
    public ClockFaceController.Option option;

    public ClockFaceViewHolder(TextView row, ClockFaceController controller) {
        super(row);
        this.context = row.getContext();
        this.clockFaceController = controller;
        this.optionsState = controller.optionsState;
        // The listener is given this holder rather than a fixed face, so at click time it reads
        // option, which bind reassigns whenever the row is recycled.
        row.setOnClickListener(new HideClickListener(this, 14));
    }

    public void bind(ClockFaceController.Option option) {
        this.option = option;
        TextView row = (TextView) itemView;
        row.setText(option.title);
        row.setSelected(optionsState.selectedOptions.contains(option));
        // The marked face is shown at full opacity and the others are dimmed to 60 percent.
        row.setAlpha(row.isSelected() ? 1f : 0.6f);
    }
}
