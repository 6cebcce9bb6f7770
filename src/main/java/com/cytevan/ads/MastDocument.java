/*
 * Pairs a MAST document's URL, session and context with the MastHandler that createHandler builds
 * from them.
 */
package com.cytevan.ads;

import com.cytevan.ads.mast.Mast;

/**
 * A MAST response, parsed by the MastHandler.
 */
final class MastDocument extends AdsDocumentHolder<Mast> {
    MastDocument(String url, AdsSession session, AdsLoaderContext context) {
        super(url, session, context);
    }

    @Override
    AbstractAdsHandler<Mast> createHandler() {
        return new MastHandler(url, session, context);
    }
}
