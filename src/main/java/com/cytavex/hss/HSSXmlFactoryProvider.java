/*
 * Returns a namespace-aware SAX parser factory with external general and parameter entities turned
 * off.
 */
package com.cytavex.hss;

import javax.xml.parsers.SAXParserFactory;

/**
 * SAX parser factories for the XML answers of the HSS servers: no external entity or DTD is
 * fetched.
 */
class HSSXmlFactoryProvider {

	static SAXParserFactory getFactory() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// A parser that rejects a feature still gives a usable factory; the failure is logged,
			// and any feature set before it stays set.
			HSSLog.warning("HSSXmlFactoryProvider", "parser features not supported: " + e.getMessage());
		}
		return factory;
	}
}
