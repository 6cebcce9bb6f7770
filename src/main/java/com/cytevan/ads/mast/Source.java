/*
 * Holds one MAST source as a tree: its URI, alternate reference and format strings, its child
 * sources and its target regions. Both lists are created on the first add, so getSources and
 * getTargets return null when nothing was added. Only the scalar fields have setters, so the lists
 * grow only through addSource and addTarget.
 */
package com.cytevan.ads.mast;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAST source: the URI of an ad document (resolved against the MAST URL), its format, nested
 * sources and targets.
 */
public class Source {
	private String uri;
	private String altReference;
	private String format;
	private List<Source> sources;
	private List<Target> targets;

	public void addSource(Source source) {
		if (sources == null)
			sources = new ArrayList<Source>();
		sources.add(source);
	}

	public void addTarget(Target target) {
		if (targets == null)
			targets = new ArrayList<Target>();
		targets.add(target);
	}

	public String getUri() {
		return uri;
	}

	public String getAltReference() {
		return altReference;
	}

	public String getFormat() {
		return format;
	}

	public List<Source> getSources() {
		return sources;
	}

	public List<Target> getTargets() {
		return targets;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setAltReference(String altReference) {
		this.altReference = altReference;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
