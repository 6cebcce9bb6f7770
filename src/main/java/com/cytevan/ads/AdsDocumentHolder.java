/*
 * Base for holders that keep the URL, session and loader context of a document, and that parse a
 * response with a handler the subclass builds.
 */
package com.cytevan.ads;

/**
 * A response whose document type is known from its root element, parsed on demand into that
 * document.
 */
abstract class AdsDocumentHolder<T extends AdsDocument> {
    protected final String url;
    protected final AdsSession session;
    protected final AdsLoaderContext context;

    AdsDocumentHolder(String url, AdsSession session, AdsLoaderContext context) {
        this.url = url;
        this.session = session;
        this.context = context;
    }

    /**
     * The subclass picks the handler, and that choice fixes the document type T.
     */
    abstract AbstractAdsHandler<T> createHandler();

    /**
     * Parses the response; a document that fails keeps its error and is thrown with it.
     */
    T parse(byte[] response) throws AdsDocumentBuildException {
        return createHandler().parse(response);
    }

    String getUrl() {
        return url;
    }
}
