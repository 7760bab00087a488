/*
 * Postal code identifier, ordered by case-sensitive String comparison of its value.
 */
package cpdt.domain.common;

public class PostalCode extends Id implements Comparable<PostalCode> {

    public PostalCode(String code) {
        super(code);
    }

    @Override
    public int compareTo(PostalCode other) {
        return toString().compareTo(other.toString());
    }
}
