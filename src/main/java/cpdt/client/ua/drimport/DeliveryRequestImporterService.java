/*
 * Builds an import task from a file, a delivery request, a spec index and a delimiter.
 */
package cpdt.client.ua.drimport;

import cpdt.domain.dr.DeliveryRequest;

import java.io.File;

public interface DeliveryRequestImporterService {
    DeliveryRequestImportTask createImportTask(File impFile, DeliveryRequest dr, Integer deliverySpecIdx, Character delimiter);
}
