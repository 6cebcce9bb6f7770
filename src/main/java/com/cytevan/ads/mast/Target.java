/*
 * Holds one MAST target as a tree of id, region name and child targets. The child list is created
 * on the first addTarget, so a leaf returns null from getTargets.
 */
package com.cytevan.ads.mast;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAST target region of a source, with nested targets.
 */
public class Target {
	private String id;
	private String regionName;
	private List<Target> targets;

	public void addTarget(Target target) {
		if (targets == null)
			targets = new ArrayList<Target>();
		targets.add(target);
	}

	public String getId() {
		return id;
	}

	public String getRegionName() {
		return regionName;
	}

	public List<Target> getTargets() {
		return targets;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
