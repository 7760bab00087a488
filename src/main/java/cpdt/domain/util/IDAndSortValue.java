package cpdt.domain.util;

/**
 * An id with the string its entity is sorted by.
 */
public class IDAndSortValue<ID> {

    private final ID id;
    private final String sortValue;

    public IDAndSortValue(ID id, String sortValue) {
        this.id = id;
        this.sortValue = sortValue;
    }

    public ID getId() {
        return id;
    }

    public String getSortValue() {
        return sortValue;
    }
}
