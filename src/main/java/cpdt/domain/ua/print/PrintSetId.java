/*
 * Passes its string straight to Id's constructor, typed as a print set id.
 */
package cpdt.domain.ua.print;

import cpdt.domain.common.Id;

public class PrintSetId extends Id {

    public PrintSetId(String value) {
        super(value);
    }
}
