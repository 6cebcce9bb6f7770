package app.message;

import app.analytics.MessagePriority;

public final class MessageWrapper {
    public static final int defaultPriority = 0;

    static {
        // the instance is discarded; only its construction matters
        new MessagePriority(6);
    }

    public final MessageData message;

    public MessageWrapper(MessageData message) {
        this.message = message;
    }


}
