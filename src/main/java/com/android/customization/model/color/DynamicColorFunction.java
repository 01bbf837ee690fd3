package com.android.customization.model.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.Map;
import java.util.function.Function;

/**
 * Function to get dynamic color according to dynamic color type.
 */

public final class DynamicColorFunction implements Function {

    /**
     * Fixed at construction, so every apply call on one instance returns the same kind of value.
     */
    public final int type;

    public DynamicColorFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 expects a Map.Entry and returns its key. Every other type expects a DynamicScheme
        // and returns one MaterialDynamicColors entry. Any value outside 0..21 falls to the
        // default case, so an unknown type never throws here. It still casts obj to DynamicScheme.
        switch (this.type) {
            case 0:
                // Throws ClassCastException if obj is not a Map.Entry or its key is not a String.
                return (String) ((Map.Entry) obj).getKey();
            case 1:
                return MaterialDynamicColors.b2((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.V((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.I1((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.q((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.l1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.U0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.W((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.b1((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.G1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.t((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.M((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.U((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.j0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.b((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.v0((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.K((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.h0((DynamicScheme) obj);
        }
    }
}
