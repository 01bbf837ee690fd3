/*
 * Feeds each key into a fresh SHA-256 digest and compares the result with a digest built by hand,
 * so the exact bytes and their order are pinned down.
 */
package cache.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.security.MessageDigest;

import util.io.MultiClassKey;

/** Glide cache keys of the app: what each adds to the disk-cache digest, and when two are equal. */
public class KeysTest {
    /**
     * Returns what the key alone contributes, starting from an empty SHA-256.
     */
    private static byte[] digest(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void anIntSignatureDigestsItsKeyThenTheIntBigEndian() throws Exception {
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("/pack/icon".getBytes("UTF-8"));
        // 258 = 1 * 256 + 2, written as the four big-endian bytes 0, 0, 1, 2 after the key's UTF-8
        // bytes.
        expected.update(new byte[]{0, 0, 1, 2});
        assertArrayEquals(expected.digest(), digest(new IntSignature(258, new ObjectKey("/pack/icon"))));
        // EmptySignature adds nothing, so its digest equals that of no input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.instance));
        assertEquals(new IntSignature(1, new ObjectKey("a")), new IntSignature(1, new ObjectKey("a")));
        // The int takes part in equality, so the same key with 1 and with 2 gives keys that
        // differ.
        assertNotEquals(new IntSignature(1, new ObjectKey("a")), new IntSignature(2, new ObjectKey("a")));
    }

    @Test
    public void multiClassKeysMatchOnAllThreeClassesWithANullThird() {
        // A null third class is allowed in equals and hashCode, and it matches another null.
        assertEquals(new MultiClassKey(String.class, Integer.class, null), new MultiClassKey(String.class, Integer.class, null));
        assertEquals(new MultiClassKey(String.class, Integer.class, null).hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        // A null third class does not match a real one.
        assertNotEquals(new MultiClassKey(String.class, Integer.class, null), new MultiClassKey(String.class, Integer.class, Long.class));
    }
}
