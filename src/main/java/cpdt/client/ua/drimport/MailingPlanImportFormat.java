/*
 * Lists four mailing plan import formats, UA_FORMAT1 through UA_FORMAT4.
 */
package cpdt.client.ua.drimport;

public enum MailingPlanImportFormat {
    UA_FORMAT1, UA_FORMAT2, UA_FORMAT3, UA_FORMAT4;
}
