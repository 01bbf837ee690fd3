/*
 * Writes a picked colour into the fragment's ThemeUtil, then redraws the preview.
 */
package themes

import com.android.customization.model.color.ColorSelectionListener
import fragment.ThemeFragment

/**
 * The customize panel's accent colour (HideClickListener 7): it becomes the preview's icon stroke
 * colour, which the apply saves as shape_stroke_color, and the preview is redrawn.
 */
class ThemeColorCallback(private val fragment: ThemeFragment) : ColorSelectionListener {
    override fun onColorSelected(color: Int) {
        fragment.themeUtil.strokeColor = color
        // A manual pick always turns the auto-fit flag off, whatever it was before.
        fragment.themeUtil.strokeColorAutoFit = false
        // Called after both fields change, so the redraw reads the new values.
        fragment.applyScale()
    }
}
