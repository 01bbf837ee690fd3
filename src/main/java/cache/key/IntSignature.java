package cache.key;

import util.io.Hashes;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key made of another key plus an int. Two keys are equal only when both parts match.
 */
public final class IntSignature implements CacheKey {

    public final CacheKey signature;
    public final int value;

    public IntSignature(int value, CacheKey key) {
        this.value = value;
        this.signature = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Order matters for the digest: the wrapped key goes first, then the int as 4 big-endian
        // bytes (1 becomes 00 00 00 01).
        signature.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    public final boolean equals(Object object) {
        if (!(object instanceof IntSignature)) {
            return false;
        }
        IntSignature intSignature = (IntSignature) object;
        if (this.value != intSignature.value || !this.signature.equals(intSignature.signature)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Hashes.hash(this.value, this.signature);
    }
}
