/*
 * Compares either color boxes or app entries, depending on mode. Mode 0 orders boxes by volume,
 * largest first. Any other mode puts pinned entries first, then entries without a component name,
 * then orders by collated label and falls back to the component name when labels tie.
 */
package app.palette;

import apps.AppEntry;
import apps.SortKeyConverter;

import java.text.Collator;
import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    public final int mode;
    public AppLabelComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (this.mode) {
            case 0:
                int result = ((ColorBox) object1).getVolume();
                // Subtracting the first volume from the second sorts descending: volumes 10 and 30
                // give 30 - 10 = 20, so the box with 10 goes after.
                return ((ColorBox) object2).getVolume() - result;
            default:
                AppEntry app1 = (AppEntry) object1;
                AppEntry app2 = (AppEntry) object2;
                if ((app1.pinned) != (app2.pinned)) {
                    return app1.pinned ? -1 : 1;
                } else if (app1.componentName == null) {
                    // Two entries without a component name compare equal, whatever their titles.
                    return app2.componentName == null ? 0 : -1;
                } else if (app2.componentName == null) {
                    return 1;
                } else {
                    // Labels not starting with a Latin letter are converted before collation.
                    String string1;
                    if (app1.title == null) {
                        string1 = "";
                    } else {
                        string1 = app1.title.trim();
                        if (string1.length() == 0) {
                            string1 = "";
                        } else if (!string1.substring(0, 1).matches("[a-zA-Z]+")) {
                            string1 = SortKeyConverter.getInstance().toSortKey(string1);
                        }
                    }

                    String string2;
                    if (app2.title == null) {
                        string2 = "";
                    } else {
                        string2 = app2.title.trim();
                        if (string2.length() == 0) {
                            string2 = "";
                        } else if (!string2.substring(0, 1).matches("[a-zA-Z]+")) {
                            string2 = SortKeyConverter.getInstance().toSortKey(string2);
                        }
                    }

                    // Collator.getInstance uses the default locale, so the relative order of
                    // converted and Latin labels follows the device language.
                    int compareResult = Collator.getInstance().compare(string1, string2);
                    if (compareResult == 0) {
                        // The component name tie-break lets distinct apps with the same label
                        // still compare unequal unless their component names match.
                        compareResult = app1.componentName.compareTo(app2.componentName);
                    }

                    return compareResult;
                }
        }
    }
}
