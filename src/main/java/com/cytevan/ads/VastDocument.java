/*
 * Pairs a VAST document's URL, session and context with the VastHandler that createHandler builds
 * from them.
 */
package com.cytevan.ads;

import com.cytevan.ads.vast.Vast;

/**
 * A VAST response, parsed by the VastHandler.
 */
final class VastDocument extends AdsDocumentHolder<Vast> {
    VastDocument(String url, AdsSession session, AdsLoaderContext context) {
        super(url, session, context);
    }

    @Override
    AbstractAdsHandler<Vast> createHandler() {
        return new VastHandler(url, session, context);
    }
}
