package cpdt.domain.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * An identifier wrapping its value: {@link #toString()} gives the value back, and two ids of
 * the same class are equal when their values are.
 */
public abstract class Id implements Serializable {

    private final String value;

    protected Id(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(value, ((Id) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
