/*
 * Workgroup identifier. Equality, hashing and toString come from Id.
 */
package cpdt.domain.common;

public class WorkgroupId extends Id {

    public WorkgroupId(String value) {
        super(value);
    }
}
