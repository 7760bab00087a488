package cpdt.domain.common;

/**
 * Where the mail of a delivery request enters the network: at a plant, directly at the
 * delivery installations, or both.
 */
public enum MailingInductionTypeCode {
    PLANT, DI, MIXED
}
