/*
 * refresh writes the editor's option back over the equal entry in the picker's selection, then
 * republishes the preview.
 */
package iconback;

import com.android.customization.model.iconback.IconBackOption;

/** The background the edit sheet changes; each change is previewed at once. */
public final class IconBackEditor {
    public final IconBackPicker picker;
    public IconBackOption option;

    public IconBackEditor(IconBackPicker picker) {
        this.picker = picker;
    }

    public static void refresh(IconBackEditor editor) {
        // indexOf uses equals; when nothing matches it returns −1, the list stays unchanged and
        // the preview is still sent.
        int at = editor.picker.selectedOptions.indexOf(editor.option);
        if (at >= 0) {
            editor.picker.selectedOptions.set(at, editor.option);
        }
        IconBackPicker.updateSelection(editor.picker);
    }
}
