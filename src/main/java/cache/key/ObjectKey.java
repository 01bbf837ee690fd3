/*
 * Glide cache key that wraps any non-null object; equality and hashing are handed to that object.
 */
package cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey can always dereference key.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.key = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk digest uses only the toString bytes in Key.CHARSET. So two objects whose
        // strings match share a disk entry even when equals tells them apart, and an object whose
        // toString changes moves to a new entry.
        messageDigest.update(key.toString().getBytes(Key.CHARSET)
);
    }

    public final boolean equals(Object object) {
        if (object instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) object).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        StringBuilder text = new StringBuilder("ObjectKey{object=");
        text.append(this.key);
        text.append('}');
        return text.toString();
    }
}
