/*
 * Commits the filter popup's choices to the theme tab activity when the apply control is tapped.
 * Each of the four tag rows gives an index string, which becomes the activity's selected style,
 * color, theme or arrangement. Those indices are then mapped to tag names for the summary bar.
 * Last, it sends message 6 to the activity's loadHandler and closes the popup.
 */
package app.themestore.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class FilterApplyListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout firstFilterLayout;
    public final FlowLayout secondFilterLayout;
    public final FlowLayout thirdFilterLayout;
    public final FlowLayout fourthFilterLayout;
    public final PopupWindow popupWindow;

    public FilterApplyListener(NewThemeTabActivity activity,
                        FlowLayout firstFilterLayout,
                        FlowLayout secondFilterLayout,
                        FlowLayout thirdFilterLayout,
                        FlowLayout fourthFilterLayout,
                        PopupWindow popupWindow) {
        this.activity = activity;
        this.firstFilterLayout = firstFilterLayout;
        this.secondFilterLayout = secondFilterLayout;
        this.thirdFilterLayout = thirdFilterLayout;
        this.fourthFilterLayout = fourthFilterLayout;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        String styleIndex;
        String colorIndex;
        String themeIndex;
        String arrangementIndex;

        styleIndex = firstFilterLayout.selectedIndex;
        colorIndex = secondFilterLayout.selectedIndex;
        themeIndex = thirdFilterLayout.selectedIndex;
        arrangementIndex = fourthFilterLayout.selectedIndex;

        // For each row, a cleared row sets the choice to null, a row with no index keeps the
        // earlier choice, and otherwise the new index wins; for example, an untouched row with
        // selectedStyle "1" stays "1".
        activity.selectedStyle = firstFilterLayout.selectionCleared ? null
                : (styleIndex == null ? activity.selectedStyle : styleIndex);
        activity.selectedColor = secondFilterLayout.selectionCleared ? null
                : (colorIndex == null ? activity.selectedColor : colorIndex);
        activity.selectedTheme = thirdFilterLayout.selectionCleared ? null
                : (themeIndex == null ? activity.selectedTheme : themeIndex);
        activity.selectedArrangement = fourthFilterLayout.selectionCleared ? null
                : (arrangementIndex == null ? activity.selectedArrangement : arrangementIndex);
        // selectedTags is rebuilt from scratch on each apply, so names from earlier choices never
        // remain.
        activity.selectedTags.clear();

        // Collect the names of the chosen filter entries
        ArrayList filterNames = new ArrayList<>();
        if (activity.selectedStyle != null) {
            // Indices are decimal strings, so "2" picks styleTags.get(2); a non-numeric string
            // throws NumberFormatException.
            filterNames.add((String) activity.styleTags.get(Integer.valueOf(activity.selectedStyle).intValue()));
        }
        if (activity.selectedColor != null) {
            filterNames.add((String) activity.colorTags.get(Integer.valueOf(activity.selectedColor).intValue()));
        }
        if (activity.selectedTheme != null) {
            filterNames.add((String) activity.themeTags.get(Integer.valueOf(activity.selectedTheme).intValue()));
        }
        if (activity.selectedArrangement != null) {
            filterNames.add((String) activity.arrangementTags.get(Integer.valueOf(activity.selectedArrangement).intValue()));
        }
        // Names are added in row order: style, color, theme, arrangement.
        activity.selectedTags.addAll(filterNames);

        if (null != activity.selectedFilterAdapter) {
            activity.selectedFilterAdapter.notifyDataSetChanged();
        }

        // The summary bar is shown only when at least one filter is set.
        if (activity.selectedTags.size() > 0) {
            activity.selectedFilterBar.setVisibility(View.VISIBLE);
        } else {
            activity.selectedFilterBar.setVisibility(View.GONE);
        }

        // Message 6 reaches loadHandler before the popup is dismissed.
        Message msg = Message.obtain();
        msg.what = 6;
        activity.loadHandler.sendMessage(msg);
        popupWindow.dismiss();
    }
}
