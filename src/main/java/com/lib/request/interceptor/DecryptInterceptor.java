package com.lib.request.interceptor;

import android.text.TextUtils;

import cb.a1_2;
import cb.d1_2;
import cb.g0_2;
import cb.h0_2;
import cb.i0_2;
import cb.j0;
import cb.v0_2;
import cb.z0_2;

import com.lib.request.TestSecConverter;

import gb.f;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import nb.i;

/**
 * .arar downloads get a "zip_password" value added to the response. Responses whose primary type
 * is "text" get their body decrypted.
 */
public class DecryptInterceptor implements i0_2 {
    @Override // cb.i0_2
    public final a1_2 intercept(h0_2 chain) throws IOException {
        f chainImpl = (f) chain;
        v0_2 request = chainImpl.f;
        a1_2 response = chainImpl.a(request);
        if (response.y()) {
            d1_2 body = response.g;
            if (body != null) {
                // Any exception inside this block is swallowed, and the unmodified response is
                // returned.
                try {
                    i source = body.source();
                    j0 contentType = body.contentType();
                    // Without a content type neither branch applies, so the response passes
                    // through unchanged.
                    if (contentType == null) {
                        return response;
                    }
                    g0_2 httpUrl = request.a;
                    httpUrl.getClass();
                    URL url;
                    try {
                        url = new URL(httpUrl.i);
                    } catch (MalformedURLException e) {
                        // This is rethrown unchecked, and the catch below then returns the
                        // original response.
                        throw new RuntimeException(e);
                    }
                    // The first ten bytes of an .arar download, bit-inverted, are passed on as the zip password
                    if (url.toString().endsWith(".arar")) {
                        source.d(8192L);
                        InputStream inputStream = source.w();
                        // Always ten bytes. If the read returns fewer, the remaining entries keep
                        // their initial value before inversion.
                        byte[] passwordBytes = new byte[10];
                        inputStream.read(passwordBytes);
                        for (int i = 0; i < 10; i++) {
                            // XOR with -1 inverts every bit; for example, 0x9E becomes 0x61.
                            passwordBytes[i] = (byte) (passwordBytes[i] ^ (-1));
                        }
                        // Decoded with the platform default charset.
                        String password = new String(passwordBytes);
                        z0_2 builder = new z0_2(response);
                        builder.f.a("zip_password", password);
                        return builder.a();
                    }
                    // Only the primary type "text" is decrypted. Other types such as "application"
                    // pass through.
                    if (!TextUtils.equals("text", contentType.b)) {
                        return response;
                    }
                    source.d(Long.MAX_VALUE);
                    byte[] bytes = source.o();
                    byte[] decrypted = TestSecConverter.decrypt(bytes);
                    // If decryption returns null, the original bytes are rebuilt into a new body
                    // with the same content type.
                    if (decrypted != null) {
                        d1_2 decryptedBody = d1_2.create(contentType, decrypted);
                        z0_2 builder = new z0_2(response);
                        builder.g = decryptedBody;
                        return builder.a();
                    }
                    z0_2 builder = new z0_2(response);
                    builder.g = d1_2.create(contentType, bytes);
                    return builder.a();
                } catch (Exception e) {
                }
            }
        }
        return response;
    }
}
