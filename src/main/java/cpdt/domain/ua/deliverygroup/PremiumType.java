/*
 * An enum of three constants, ALL, YES and NO, without fields.
 */
package cpdt.domain.ua.deliverygroup;

public enum PremiumType {
    ALL, YES, NO
}
