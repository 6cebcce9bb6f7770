/*
 * Plain mutable holder for six long values; no methods touch them.
 */
package app.analytics;

public final class TimingStats {

    public long sum;

    public long totalBytes;

    public long startTime;

    public long endTime;

    public long minValue;

    public long maxValue;
}
