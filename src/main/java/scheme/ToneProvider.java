/*
 * Derives the other palette coordinate from a source colour in HCT, paired with the result of
 * ChromaProvider.
 */
package scheme;

import com.google.android.material.color.utilities.Hct;

/**
 * The second coordinate of a tonal palette's shades, taken from its source colour: a palette
 * (ImageLoadHandler.generateTonalPalette) hands it to ToneSolver as the chroma.
 */
public interface ToneProvider {
    double compute(Hct source);
}
