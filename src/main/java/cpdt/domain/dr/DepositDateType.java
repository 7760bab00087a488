package cpdt.domain.dr;

/**
 * Whether the date of a deposit specification is the deposit date or the delivery start date.
 */
public enum DepositDateType {
    DEPOSIT_DATE, DELIVERY_START_DATE
}
