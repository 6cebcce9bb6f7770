/*
 * Package-private state of one ads session: construction requires an offset of at least 0 and a
 * duration above 0 and replaces null options with defaults. Each session has its own AdsConfig.
 * Its position starts at 0 and is set without any checks.
 */
package com.cytevan.ads;

public final class AdsSession {
	private AdsOptions options;
	private long duration;
	private long position;
	private long offset;
	private AdsConfig config = new AdsConfig();

	AdsSession(long offset, long duration, AdsOptions options) {
		if (offset < 0 || duration <= 0) {
			throw new IllegalArgumentException();
		}
		this.offset = offset;
		this.duration = duration;
		this.options = (options != null) ? options : new AdsOptions();
	}

	long getDuration() {
		return duration;
	}

	void setPosition(long position) {
		this.position = position;
	}

	long getOffset() {
		return offset;
	}
	
	AdsConfig getConfig() {
		return config;
	}

	AdsOptions getOptions() {
		return options;
	}
	
	long getPosition() {
		return position;
	}
}
