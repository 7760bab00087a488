/*
 * Document types. CONTAINER_LABEL is the only constant.
 */
package cpdt.domain.print;

public enum DocumentType {
    CONTAINER_LABEL
}
