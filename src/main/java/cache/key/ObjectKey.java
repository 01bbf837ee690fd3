package cache.key;

import util.io.Checks;

import cache.CacheKey;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object key;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and updateDigest can always dereference key.
        Checks.checkNotNull(object, "Argument must not be null");
        this.key = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest uses toString, so objects that print alike give the same digest even when
        // they are not equal.
        messageDigest.update(key.toString().getBytes(CacheKey.CHARSET));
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
        StringBuilder key2 = new StringBuilder("ObjectKey{object=");
        key2.append(this.key);
        key2.append('}');
        return key2.toString();
    }
}
