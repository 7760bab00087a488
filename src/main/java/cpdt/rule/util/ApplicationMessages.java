/*
 * Each constant's name serves as its message id, and its text is fixed when declared; one text
 * holds a {0} slot.
 */
package cpdt.rule.util;

/**
 * Messages the application reports, by id.
 */
public enum ApplicationMessages {
    M7083("The file is in none of the known mailing plan formats."),
    M7226("{0} lines of the mailing plan were imported.");

    private final String text;

    ApplicationMessages(String text) {
        this.text = text;
    }

    public String getMessageId() {
        return name();
    }

    public String getText() {
        return text;
    }
}
