/*
 * Holds a parsed MAST document: its version and its triggers in the order they were added. The
 * trigger list is created on the first addTrigger.
 */
package com.cytevan.ads.mast;

import com.cytevan.ads.AdsDocument;
import com.cytevan.ads.AdsSession;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAST document: its triggers, each placing ad sources at a cue point.
 */
public class Mast extends AdsDocument {
	private Float version;
	private List<Trigger> triggers;

	public Mast(AdsSession session) {
		super(session);
	}

	public void addTrigger(Trigger trigger) {
		if (triggers == null)
			triggers = new ArrayList<Trigger>();
		triggers.add(trigger);
	}

	/**
	 * Null until the first trigger is added.
	 */
	public List<Trigger> getTriggers() {
		return triggers;
	}

	public Float getVersion() {
		return version;
	}

	public void setVersion(Float version) {
		this.version = version;
	}
}
