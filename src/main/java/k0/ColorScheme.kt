/*
 * Derives colour lists from a seed colour through the palettes of a PaletteStyle. Each palette,
 * cast to ImageLoadHandler, turns the seed's Hct into a list of colours. tones keeps the primary
 * list, and accents takes index 6 of the primary, secondary and tertiary lists, so each list needs
 * at least seven entries. accent() picks index 3 or 6 of tones by isDark, and infos and gradients
 * start empty for callers to fill.
 */
package k0

import com.android.customization.model.color.ColorCustomOption
import com.android.wallpaper.module.ImageLoadHandler
import com.google.android.material.color.utilities.Hct

/**
 * A seed colour spread over a style's palettes: tones is the primary palette (twelve shades, light
 * to dark), accents the middle shade of the primary, secondary and tertiary palettes; infos and
 * gradients are the icon colours the icon-edit sheet builds from it.
 */
class ColorScheme(@JvmField val color: Int, @JvmField val isDark: Boolean, @JvmField val style: PaletteStyle) {
	@JvmField val tones: List<Int> = shades(style.palettes.primary)
	@JvmField val accents: List<Int> = listOf(tones[6], shades(style.palettes.secondary)[6], shades(style.palettes.tertiary)[6])
	@JvmField val infos = ArrayList<ColorCustomOption.ColorCustomInfo>()
	@JvmField val gradients = ArrayList<ColorCustomOption.ColorCustomInfo>()

	private fun shades(palette: Any): List<Int> =
		(palette as ImageLoadHandler).generateTonalPalette(Hct.fromInt(color)).map { it as Int }

	/** The accent a theme of this darkness uses: a light shade on dark, the middle one on light. */
	fun accent(): Int = if (isDark) tones[3] else tones[6]
}
