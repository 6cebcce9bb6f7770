package media;

import policy.CachePolicy;

import source.CacheSource;

/**
 * Immutable bundle of playback settings; every field is set once in the constructor and no
 * argument is checked, so nulls pass through.
 */
public final class PlaybackConfig {
    public final long timestamp;
    public final CacheSource source;
    public final CachePolicy policy;
    public final double volume;
    public final double ratio;
    public final int retryCount;

    public PlaybackConfig(long timestamp, CacheSource source, CachePolicy policy, double volume, double ratio, int retryCount) {
        this.timestamp = timestamp;
        this.source = source;
        this.policy = policy;
        this.volume = volume;
        this.ratio = ratio;
        this.retryCount = retryCount;
    }
}
