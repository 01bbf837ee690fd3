/*
 * Turns an SVG byte stream into a Glide resource. handles accepts every stream, and decode parses
 * it with AndroidSVG, overrides the document's width and height with the requested size when one
 * is given, and wraps the result in a SimpleResource.
 */
package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(InputStream inputStream, Options options) {
        // Accepts any stream without looking at its bytes, so a stream that is not SVG only fails
        // later, in decode.
        return true;
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public final Resource<SVG> decode(InputStream inputStream, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(inputStream);
            // Integer.MIN_VALUE requests the document's own size; setDocumentWidth rejects an
            // empty document with "SVG document is empty".
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {

            // Rewrapped as IOException because that is the only checked exception the decode
            // signature allows.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
