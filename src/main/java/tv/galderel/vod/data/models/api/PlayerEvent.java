/*
 * An immutable record of one player event; all fields are set once in the constructor. The numbers
 * are boxed types, so any value not known can be passed as null.
 */
package tv.galderel.vod.data.models.api;

import java.io.Serializable;

/**
 * One player state change as it is posted to the player events endpoint.
 */
public class PlayerEvent implements Serializable {
    public final String sessionId;
    public final String source;
    public final String state;
    public final Integer assetId;
    public final String videoRole;
    public final Long entitlementId;
    public final Long position;
    public final Integer progressIndex;
    public final String description;
    public final String errorMessage;

    /**
     * Several neighbouring parameters share a type (Strings, Long and Long), so arguments given in
     * the wrong order still compile; the order must match the field order.
     */
    public PlayerEvent(String sessionId, String source, String state, Integer assetId, String videoRole,
                       Long entitlementId, Long position, Integer progressIndex, String description,
                       String errorMessage) {
        this.sessionId = sessionId;
        this.source = source;
        this.state = state;
        this.assetId = assetId;
        this.videoRole = videoRole;
        this.entitlementId = entitlementId;
        this.position = position;
        this.progressIndex = progressIndex;
        this.description = description;
        this.errorMessage = errorMessage;
    }
}
