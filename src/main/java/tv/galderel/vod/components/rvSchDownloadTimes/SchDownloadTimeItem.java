/*
 * Pairs a display label with the integer time value that is compared against the stored download
 * settings.
 */
package tv.galderel.vod.components.rvSchDownloadTimes;

public class SchDownloadTimeItem
{
    public String label;
    public int timeValue;
}
