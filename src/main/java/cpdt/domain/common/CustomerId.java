/*
 * Customer identifier. Equality, hashing and toString come from Id.
 */
package cpdt.domain.common;

public class CustomerId extends Id {

    public CustomerId(String value) {
        super(value);
    }
}
