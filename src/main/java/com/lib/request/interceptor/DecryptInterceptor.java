/*
 * Post-processes successful responses that have a body with a content type. For URLs ending in
 * .arar it reads a short key from the start of the body and passes it on as a zip_password
 * response header. For text responses it reads the whole body, runs it through
 * TestSecConverter.decrypt and replaces the body. Every other response is returned as received.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class DecryptInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Chain chain) throws IOException {
        Chain chainImpl = chain;
        Request request = chainImpl.request();
        // The request is sent first; everything below only inspects or rewrites the response
        // coming back.
        Response response = chainImpl.proceed(request);
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    MediaType contentType = body.contentType();
                    if (contentType == null) {
                        // Even an .arar download without a content type passes through untouched,
                        // since this check comes first.
                        return response;
                    }
                    HttpUrl httpUrl = request.url();
                    // getClass acts as a null check: a null URL throws NullPointerException before
                    // the conversion.
                    httpUrl.getClass();
                    URL url;
                    try {
                        url = new URL(httpUrl.toString());
                    } catch (MalformedURLException e) {
                        throw new RuntimeException(e);
                    }
                    // The first ten bytes of an .arar download, bit-inverted, are passed on as the zip password
                    if (url.toString().endsWith(".arar")) {
                        source.request(8192L);
                        InputStream inputStream = source.inputStream();
                        byte[] passwordBytes = new byte[10];
                        // Reading through the source's InputStream consumes these bytes, so the
                        // body passed on begins right after the key.
                        inputStream.read(passwordBytes);
                        for (int i = 0; i < 10; i++) {
                            passwordBytes[i] = (byte) (passwordBytes[i] ^ (-1));
                        }
                        String password = new String(passwordBytes);
                        Response.Builder builder = response.newBuilder();
                        builder.addHeader("zip_password", password);
                        return builder.build();
                    }
                    // Only a top-level type of text is decrypted: text/plain is, application/json
                    // is returned unchanged.
                    if (!TextUtils.equals("text", contentType.type())) {
                        return response;
                    }
                    // Buffers the entire body, so a large text response is held in memory in full.
                    source.request(Long.MAX_VALUE);
                    byte[] bytes = source.readByteArray();
                    byte[] decrypted;
                    // The body is read by now, so a failed decryption passes it on as read, as a null
                    // result does; the unmodified response would come with an empty body.
                    try {
                        decrypted = TestSecConverter.decrypt(bytes);
                    } catch (Exception e) {
                        decrypted = null;
                    }
                    if (decrypted != null) {
                        // The decrypted bytes keep the original content type.
                        ResponseBody decryptedBody = ResponseBody.create(contentType, decrypted);
                        Response.Builder builder = response.newBuilder();
                        builder.body(decryptedBody);
                        return builder.build();
                    }
                    Response.Builder builder = response.newBuilder();
                    builder.body(ResponseBody.create(contentType, bytes));
                    return builder.build();

                } catch (Exception e) {
                }
            }
        }
        return response;
    }
}
