package cpdt.domain.print;

import cpdt.domain.common.Id;

/**
 * The paper a document is printed on, e.g. PLAIN or LABEL.
 */
public class PaperTypeId extends Id {

    public static final PaperTypeId PLAIN_PAPER_TYPE = new PaperTypeId("PLAIN");

    public PaperTypeId(String value) {
        super(value);
    }
}
