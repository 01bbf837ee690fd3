/*
 * Glide cache key that extends another key with an int, so one source paired with different ints
 * gives separate cache entries.
 */
package cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignature implements Key {

    public final Key signature;
    public final int value;

    public IntSignature(int value, Key key) {
        this.value = value;
        this.signature = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The int is added as four big-endian bytes after the wrapped key's bytes; for example, 1
        // adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    public final boolean equals(Object object) {
        if (!(object instanceof IntSignature)) {
            return false;
        }
        IntSignature intSignature = (IntSignature) object;
        // Both fields must match. hashCode combines the same two fields, so equal keys always have
        // equal hashes.
        if (this.value != intSignature.value || !this.signature.equals(intSignature.signature)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Util.hashCode(this.signature, this.value);

    }
}
