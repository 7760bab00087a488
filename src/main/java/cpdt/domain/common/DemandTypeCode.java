package cpdt.domain.common;

/**
 * Standard demand, high demand, or a mix of both.
 */
public enum DemandTypeCode {
    SD, HD, MX
}
