/*
 * Builds a UTF-8 XML request from an action and two optional name/value maps: buildBody writes the
 * prolog and the root element, append adds one element per map entry, and escape is applied to
 * every attribute and text value.
 */
package com.cytavex.hss;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds the XML body of a library request of the HSS server:
 * {@code <request action="getLibs"><param name="id">..</param><key name="key">..</key></request>}.
 */
class HSSRequestBodyBuilder {

	byte[] buildBody(String action, Map<String, String> params, Map<String, String> keys) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request action=\"").append(escape(action)).append("\">");
		append(sb, "param", params);
		append(sb, "key", keys);
		sb.append("</request>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void append(StringBuilder sb, String element, Map<String, String> values) {
		if (values == null) {
			return;
		}
		for (Map.Entry<String, String> e : values.entrySet()) {
			sb.append('<').append(element).append(" name=\"").append(escape(e.getKey())).append("\">")
					.append(escape(e.getValue())).append("</").append(element).append('>');
		}
	}

	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		// The & is replaced first so that the entities added by the later replacements are not
		// escaped a second time; a null value becomes empty text.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
