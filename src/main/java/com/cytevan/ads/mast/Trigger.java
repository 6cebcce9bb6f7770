/*
 * Holds one MAST trigger: its id, description and resolved position, plus lists of start
 * conditions, end conditions and sources. Each list is created on its first add, so its getter
 * returns null until then. Only the scalar fields have setters, so the lists grow only through
 * their add methods, in the order of the calls.
 */
package com.cytevan.ads.mast;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAST trigger: start and end conditions and the sources to play; position is the resolved cue
 * point (Long.MIN_VALUE for the item start, Long.MAX_VALUE for its end), or null.
 */
public class Trigger {
	private String id;
	private String description;
	private Long position;
	private List<Condition> startConditions;
	private List<Condition> endConditions;
	private List<Source> sources;

	public void addStartCondition(Condition condition) {
		if (startConditions == null)
			startConditions = new ArrayList<Condition>();
		startConditions.add(condition);
	}

	public void addEndCondition(Condition condition) {
		if (endConditions == null)
			endConditions = new ArrayList<Condition>();
		endConditions.add(condition);
	}

	public void addSource(Source source) {
		if (sources == null)
			sources = new ArrayList<Source>();
		sources.add(source);
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public Long getPosition() {
		return position;
	}

	public List<Condition> getStartConditions() {
		return startConditions;
	}

	public List<Condition> getEndConditions() {
		return endConditions;
	}

	public List<Source> getSources() {
		return sources;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPosition(Long position) {
		this.position = position;
	}
}
