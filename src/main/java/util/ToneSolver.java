/*
 * Turns hue, chroma and tone into a packed ARGB int through Material's Hct, which may lower chroma
 * when the requested value is out of gamut.
 */
package util;

import com.google.android.material.color.utilities.Hct;

/** The colour of a hue, chroma and tone (HCT), as a tonal palette needs it. */
public final class ToneSolver {
    private ToneSolver() {
    }

    public static int solve(double hue, double chroma, double tone) {
        return Hct.from(hue, chroma, tone).toInt();
    }
}
