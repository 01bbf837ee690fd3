/*
 * A mutable map from string keys to property values, filled directly through target.
 */
package config;

import java.util.HashMap;

/** Collects properties; DispatchHolder(ConfigBuilder) keeps a read-only copy of them. */
public final class ConfigBuilder {
    public final HashMap<String, Object> target = new HashMap<>();
}
