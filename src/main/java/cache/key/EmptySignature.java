/*
 * Glide cache key that adds nothing to the disk-cache digest; a single shared instance is exposed.
 */
package cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {


    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
