package com.lib.request.image.svg;

import d2.a1_2;
import d2.k0_2;
import d2.k2_2;
import d2.u2_2;
import d2.y1_2;

import g1.j_2;
import g1.l_2;

import i1.l0_2;

import java.io.IOException;
import java.io.InputStream;

import o1.c_2;

/**
 * Decodes an SVG stream and can replace the root width and height with the requested target size.
 */
public class SvgDecoder implements l_2 {
    @Override // g1.l_2
    public final boolean a(Object obj, j_2 options) {
        InputStream inputStream;
        inputStream = (InputStream) obj;
        // Every input stream is accepted without being inspected.
        return true;
    }

    @Override // g1.l_2
    public final l0_2 b(Object obj, int width, int height, j_2 options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        try {
            y1_2 svg = new u2_2().f(inputStream);
            // Integer.MIN_VALUE requests the document's own size
            if (width != Integer.MIN_VALUE) {
                float documentWidth = width;
                a1_2 root = svg.a;
                // A null root is rejected with "SVG document is empty". The check is repeated in
                // the height branch because either branch can run on its own.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new k0_2(documentWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float documentHeight = height;
                a1_2 root = svg.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new k0_2(documentHeight);
            }
            return new c_2(svg);
        } catch (k2_2 e) {
            // Parse failures are rethrown as IOException, with the parse error kept as the cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
