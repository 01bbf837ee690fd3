package app.iconpicker;

import androidx.fragment.app.Fragment;

/** The picker's activity: opens a page (such as the icon page) over the current one. */
public interface IIconPicker {
    void show(Fragment fragment);
}
