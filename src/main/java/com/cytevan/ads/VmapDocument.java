/*
 * Pairs a VMAP document's URL, session and context with the VmapHandler that createHandler builds
 * from them.
 */
package com.cytevan.ads;

import com.cytevan.ads.vmap.Vmap;

/**
 * A VMAP response, parsed by the VmapHandler.
 */
final class VmapDocument extends AdsDocumentHolder<Vmap> {
    VmapDocument(String url, AdsSession session, AdsLoaderContext context) {
        super(url, session, context);
    }

    @Override
    AbstractAdsHandler<Vmap> createHandler() {
        return new VmapHandler(url, session, context);
    }
}
