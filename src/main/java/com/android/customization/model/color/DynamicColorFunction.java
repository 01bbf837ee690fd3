package com.android.customization.model.color;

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
        // Type 0 expects a Map.Entry and returns its key.
        switch (this.type) {
            case 0:
                // Throws ClassCastException if obj is not a Map.Entry or its key is not a String.
                return (String) ((Map.Entry) obj).getKey();
            default:
                return null;
        }
    }
}
