/*
 * Outcome of a download: a success flag, which can be null because it is a Boolean wrapper, and a
 * message.
 */
package tv.galderel.vod.data.models.tenant;

public class DownloadResult {
    public Boolean success;
    public String message;
}
