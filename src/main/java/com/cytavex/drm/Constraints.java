/*
 * Holds a license's rights as read-only values that nothing here sets. A fresh instance reads
 * count -1, times 0 and both flags false.
 */
package com.cytavex.drm;

/**
 * Rights of a license, filled in by the DRM module's check_rights: play count, start and end
 * times (ms, 0 when unset), whether the rights change after the first play, and whether they
 * allow playing now.
 */
public class Constraints {

	/**
	 * Starts at -1 rather than 0, so a count that was never filled in reads as -1.
	 */
	private int count = -1;
	private long start;
	private long end;
	private boolean changeAfterFirstPlay;
	private boolean valid;

	public int getCount() {
		return count;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public boolean isChangeAfterFirstPlay() {
		return changeAfterFirstPlay;
	}

	public boolean isValid() {
		return valid;
	}
}
