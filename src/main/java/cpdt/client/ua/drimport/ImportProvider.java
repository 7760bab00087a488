/*
 * canImport reports whether this provider accepts the given file and settings, and
 * createImportTask builds a task from the same arguments.
 */
package cpdt.client.ua.drimport;

import cpdt.domain.dr.DeliveryRequest;

import java.io.File;

public interface ImportProvider {
    boolean canImport(File impFile, DeliveryRequest dr, Integer deliverySpecIdx, Character delimiter);
    
    DeliveryRequestImportTask createImportTask(File impFile, DeliveryRequest dr, Integer deliverySpecIdx, Character delimiter);
    
}
