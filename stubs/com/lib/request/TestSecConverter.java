package com.lib.request;

/**
 * Stand-in for the app's text-body cipher, which is unknown: no key is guessed. The stand-in server
 * (stubs/server) serves plain text, so decrypting is the identity.
 */
public final class TestSecConverter {
    private TestSecConverter() {
    }

    public static byte[] decrypt(byte[] bytes) {
        return bytes;
    }
}
