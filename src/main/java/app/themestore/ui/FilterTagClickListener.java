/*
 * Makes each row of filter tags a single choice that a second tap clears. A tap writes its index
 * into the layout, then walks every child: the tapped one toggles, and all the others are
 * deselected. Example: tapping tag 2 sets selectedIndex to "2"; tapping it again sets it to null,
 * with selectionCleared true.
 */
package app.themestore.ui;

import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

public final class FilterTagClickListener implements View.OnClickListener {
    public final FlowLayout layout;
    public final int index;

    public FilterTagClickListener(FlowLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        layout.selectedIndex = String.valueOf(index);
        TextView tagText;
        // Every child must be a TextView, or the cast throws.
        for (int i = 0; i < layout.getChildCount(); i++) {
            tagText = ((TextView) layout.getChildAt(i));
            if (i == index) {
                if (tagText.isSelected()) {
                    layout.selectedIndex = null;
                    layout.selectionCleared = true;
                    tagText.setSelected(false);
                    tagText.setTextColor(layout.getResources().getColor(R.color.themestore_filter_tag_default));
                } else {
                    layout.selectionCleared = false;
                    tagText.setSelected(true);
                    tagText.setTextColor(layout.getResources().getColor(R.color.themestore_filter_tag_selected));
                }
            } else {
                tagText.setSelected(false);
                tagText.setTextColor(layout.getResources().getColor(R.color.themestore_filter_tag_default));
            }
        }
    }
}
