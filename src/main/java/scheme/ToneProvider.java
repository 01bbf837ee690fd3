package scheme;

import com.google.android.material.color.utilities.Hct;

/** The chroma of one tonal palette of a colour scheme, from the scheme's source colour (capped at 40 for the two lightest tones). */
public interface ToneProvider {
    double compute(Hct source);
}
