/*
 * Outcome of an import or export task: it succeeded or not.
 */
package cpdt.client.importexport.service;

public enum ImportExportStatus {
    SUCCESSFUL, UNSUCCESSFUL
}
