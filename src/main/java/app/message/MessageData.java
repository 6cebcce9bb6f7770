/*
 * Immutable holder for one message's metadata, filled once by its constructor without validation,
 * so any reference field may be null.
 */
package app.message;

public final class MessageData {
    public final String collapseKey;
    public final EventType eventType;
    public final String messageId;
    public final String messageType;
    public final PayloadType payloadType;
    public final PlatformType platform;
    public final long sentTime;
    public final String senderId;
    public final String token;
    public final int ttl;
    public final String topic;

    public final String data;
    /**
     * Several parameters are stored under different names: timeStamp becomes sentTime, messageName
     * becomes topic, fromId becomes senderId and notificationPayload becomes data, while
     * messageId, collapseKey, ttl, token and the enums keep theirs.
     */
    public MessageData(long timeStamp, String messageId, String messageName, PayloadType payloadType, PlatformType platform, String collapseKey, String fromId, int ttl, String notificationPayload, EventType eventType, String token, String messageType) {
            this.sentTime = timeStamp;
            this.messageId = messageId;
            this.topic = messageName;
            this.payloadType = payloadType;
            this.platform = platform;
            this.collapseKey = collapseKey;
            this.senderId = fromId;
            this.ttl = ttl;
            this.data = notificationPayload;
            this.eventType = eventType;
            this.token = token;
            this.messageType = messageType;
        }
    }
