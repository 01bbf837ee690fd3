/*
 * Backs a single-choice list of options: each row shows labels[i] and is checked when ids[i]
 * equals selectedId. Rows are counted from ids, so labels must be at least as long as ids.
 */
package app.themestore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

public final class ThemeOptionAdapter extends BaseAdapter {
    public final Context activity;
    public final int[] ids;
    public final int selectedId;
    public final String[] labels;

    public ThemeOptionAdapter(Context activity,
                       int[] ids,
                       int selectedId,
                       String[] labels) {
        this.activity = activity;
        this.ids = ids;
        this.selectedId = selectedId;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the value in ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView labelTextView;
        CheckedTextView checkedLabelTextView;
        final int id;

        // Recycled rows are reused, and both the label and the check state are reset on every
        // bind, so no state from an earlier row remains.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_single_choice,
                    parent, false);
        } else {
            view = convertView;
        }

        labelTextView = (TextView) view.findViewById(R.id.tv_label);
        checkedLabelTextView = (CheckedTextView) view.findViewById(R.id.ctv_label);
        labelTextView.setText(labels[position]);
        id = ids[position];

        // Example: ids {3, 5, 8} with selectedId 5 checks only the second row; a selectedId that
        // is not in ids checks none.
        checkedLabelTextView.setChecked((id == selectedId));

        return view;
    }
}
