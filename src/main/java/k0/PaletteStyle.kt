/*
 * Defines each palette style as five ImageLoadHandler palettes. Each palette is built from a hue
 * rule and a chroma rule applied to the seed. CONTENT scales the seed's own chroma: a seed chroma
 * of 48 gives the secondary 15.84 and the neutral 4.
 */
package k0

import com.android.wallpaper.module.ImageLoadHandler
import scheme.ChromaProvider
import scheme.ToneProvider

/** The five tonal palettes a style draws from a seed colour; each is an ImageLoadHandler palette (kind 14). */
class CorePalettes(
	@JvmField val primary: Any,
	@JvmField val secondary: Any,
	@JvmField val tertiary: Any,
	@JvmField val neutral: Any,
	@JvmField val neutralVariant: Any
)

/**
 * The hue rule is wrapped in a ChromaProvider reading it.hue, and the chroma rule in a
 * ToneProvider reading it.chroma.
 */
private fun palette(hue: (Double) -> Double, chroma: (Double) -> Double): Any =
	ImageLoadHandler(14, ChromaProvider { hue(it.hue) }, ToneProvider { chroma(it.chroma) })

/** How a seed colour spreads over the palettes: VIBRANT at full chroma, CONTENT keeping the seed's own. */
enum class PaletteStyle(@JvmField val palettes: CorePalettes) {
	// VIBRANT fixes chroma and shifts hue. For a seed hue of 350, the secondary uses (350+15)%360
	// = 5 with chroma 24.
	VIBRANT(CorePalettes(
		palette({ it }, { 130.0 }), palette({ (it + 15) % 360 }, { 24.0 }), palette({ (it + 30) % 360 }, { 32.0 }),
		palette({ it }, { 10.0 }), palette({ it }, { 12.0 }))),
	CONTENT(CorePalettes(
		palette({ it }, { it }), palette({ it }, { it * 0.33 }), palette({ (it + 60) % 360 }, { it * 0.66 }),
		palette({ it }, { it / 12 }), palette({ it }, { it / 6 })))
}
