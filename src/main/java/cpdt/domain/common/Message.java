package cpdt.domain.common;

import java.io.Serializable;

/**
 * A message reported by the server: its id and its text.
 */
public class Message implements Serializable {

    private final String messageId;
    private final String text;

    public Message(String messageId, String text) {
        this.messageId = messageId;
        this.text = text;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getText() {
        return text;
    }
}
