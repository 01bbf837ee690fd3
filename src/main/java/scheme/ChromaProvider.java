package scheme;

import com.google.android.material.color.utilities.Hct;

/** The hue of one tonal palette of a colour scheme, from the scheme's source colour (ImageLoadHandler.generateTonalPalette hands it to ToneSolver first). */
public interface ChromaProvider {
    double compute(Hct source);
}
