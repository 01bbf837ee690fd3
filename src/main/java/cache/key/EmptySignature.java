package cache.key;

import cache.CacheKey;

import java.security.MessageDigest;

/**
 * Key that contributes nothing to the digest. One shared instance is provided.
 */
public final class EmptySignature implements CacheKey {

    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
