/*
 * Generic SAX base for ads document builders. A subclass fills the document, using the stack,
 * during the callbacks. parse runs a fresh parser over the response bytes with this handler, then
 * stamps the document with the base URL and marks it loaded. The session and context are kept for
 * subclasses, and getAttribute gives them one lookup order for qualified and unqualified
 * attributes.
 */
package com.cytevan.ads;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers that build one ads document. The parser is namespace aware and never
 * loads external entities or DTDs.
 */
abstract class AbstractAdsHandler<T extends AdsDocument> extends DefaultHandler {
    protected final String baseUrl;
    protected final AdsSession session;
    protected final AdsLoaderContext helper;
    /**
     * Not set here: subclasses must assign it before parse returns, since parse reads it after
     * parsing.
     */
    protected T document;
    protected ArrayDeque<Object> stack;
    protected String namespace;

    AbstractAdsHandler(String baseUrl, AdsSession session, AdsLoaderContext context) {
        this.baseUrl = baseUrl;
        this.session = session;
        this.helper = context;
    }

    T getDocument() {
        return document;
    }

    /**
     * Reads an attribute, unqualified or in the given namespace.
     *
     * @throws AdsDocumentSchemaException when a required attribute is missing
     */
    protected String getAttribute(String name, String uri, Attributes attributes, boolean required)
            throws AdsDocumentSchemaException {
        // Lookup order is the no-namespace name, then the given namespace, then the plain
        // qualified name; the first non-null wins.
        String value = attributes.getValue("", name);
        if (value == null && uri != null) {
            value = attributes.getValue(uri, name);
        }
        if (value == null) {
            value = attributes.getValue(name);
        }
        if (value == null && required) {
            throw new AdsDocumentSchemaException("Missing attribute " + name);
        }
        return value;
    }

    /**
     * Parses the response into this handler's document. A failure the handler recorded on the
     * document gives the document with that error; any other failure is thrown.
     */
    T parse(byte[] response) throws AdsDocumentBuildException {
        try {
            // A new parser for each call, so handlers never share parser state.
            newParser().parse(new ByteArrayInputStream(response), this);
        } catch (Exception e) {
            // If a subclass stored an error on the document before the failure, that document is
            // returned, marked loaded, instead of an exception.
            if (document.getError() == null) {
                throw new AdsDocumentBuildException(e);
            }
        }
        // Also reached after a recorded error, so error documents carry the URL and the loaded
        // flag too.
        document.setUrl(baseUrl);
        document.setLoaded(true);
        return document;
    }

    static SAXParser newParser() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness fills uri and localName in the callbacks, which getAttribute's
        // namespace lookups rely on.
        factory.setNamespaceAware(true);
        setFeature(factory, "http://xml.org/sax/features/external-general-entities");
        setFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
        // With these three features off, parsing reads only the response bytes.
        setFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
        return factory.newSAXParser();
    }

    private static void setFeature(SAXParserFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        } catch (Exception ex) {
            // the parser does not support this feature
        }
    }
}
