package cpdt.domain.common;

import java.io.Serializable;

/**
 * A code with the string its list is sorted by.
 */
public class Item implements Serializable {

    private final String code;
    private final String sort;

    public Item(String code, String sort) {
        this.code = code;
        this.sort = sort;
    }

    public String getCode() {
        return code;
    }

    public String getSort() {
        return sort;
    }
}
