/*
 * Works out which kind of ads document a raw response holds by reading only its root element.
 * build first stores the session and URL in fields, then runs a namespace-aware SAX parse. On the
 * first start tag, the handler uses those fields to create a VastDocument, MastDocument or
 * VmapDocument, then throws a private exception to stop parsing. build catches that exception and
 * returns the holder. Any other failure, including bad arguments, reaches the caller as
 * AdsDocumentBuildException.
 */
package com.cytevan.ads;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

final class AdsDocumentBuilderFactory {
    
    private DefaultHandler handler;
    private AdsDocumentHolder<? extends AdsDocument> result;
    private String documentUrl;
    private AdsSession session;
    
    /**
     * Thrown to stop parsing once the root element has been read.
     */
    private class SaxTerminateException extends SAXException {
    }
    
    /**
     * The handler only ever sees the root element, because every path out of startElement throws.
     * A root other than VAST, MAST or VMAP ends the parse with an error.
     */
    AdsDocumentBuilderFactory(final AdsLoaderContext context) {
        handler = new  DefaultHandler() {
            public void startElement(
                    String uri,
                    String localName,
                    String qName,
                    Attributes attributes) throws SAXException {
                // Matching ignores case.
                if ("VAST".equalsIgnoreCase(localName)) {
                    result = new VastDocument(documentUrl, session, context);
                } else if ("MAST".equalsIgnoreCase(localName)) {
                    result = new MastDocument(documentUrl, session, context);
                } else if ("VMAP".equalsIgnoreCase(localName)) {
                    result = new VmapDocument(documentUrl, session, context);
                } else {
                    throw new SAXParseException("unsupported ads document type", null);
                }
                throw new SaxTerminateException();
            }
        };
    }
    
    AdsDocumentHolder<? extends AdsDocument> build(
            AdsSession session,
            String url,
            byte[] response) throws AdsDocumentBuildException {
        try {
            if (session == null || url == null || 
                    url.isEmpty() || response == null) {
                // This is thrown inside the try, so the caller receives it wrapped in
                // AdsDocumentBuildException rather than as is.
                throw new IllegalArgumentException();
            }
            this.session = session;
            this.documentUrl = url;
            
            InputStream in = new ByteArrayInputStream(response);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // localName, which the handler matches, is only filled in by a namespace-aware parser.
            factory.setNamespaceAware(true);
            // External entities and the external DTD are switched off so the parser does not load
            // outside content while reading the response.
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            SAXParser saxParser = factory.newSAXParser();
            // The handler's normal way out is SaxTerminateException. It is caught first below, so
            // the general catch does not wrap it as a failure.
            saxParser.parse(in, handler);            
        } catch (SaxTerminateException exc) {
            // parsing stopped once the document type was known
        } catch (Exception ex) {
            throw new AdsDocumentBuildException(ex);
        }
        return result;
    }

    /**
     * Errors are ignored, so a parser that lacks one of these features can still be created.
     */
    private static void disableFeature(SAXParserFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        } catch (Exception ex) {
            // the parser does not support this feature
        }
    }

}
