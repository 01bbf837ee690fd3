/*
 * Derives one palette coordinate from a source colour in HCT; implementations choose the formula.
 */
package scheme;

import com.google.android.material.color.utilities.Hct;

/**
 * The first coordinate of a tonal palette's shades, taken from its source colour: a palette
 * (ImageLoadHandler.generateTonalPalette) hands it to ToneSolver as the hue.
 */
public interface ChromaProvider {
    double compute(Hct source);
}
