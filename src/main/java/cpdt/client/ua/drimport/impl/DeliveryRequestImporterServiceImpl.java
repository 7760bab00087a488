/*
 * Chooses how a delivery-request import file gets turned into an import task. The providers are
 * injected through the setter as an array, and each one is asked in array order whether it can
 * handle the file, delivery request, delivery spec index and delimiter. Task creation goes to the
 * first provider that accepts, so array order sets priority.
 */
package cpdt.client.ua.drimport.impl;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.ua.drimport.DeliveryRequestImportTask;
import cpdt.client.ua.drimport.DeliveryRequestImporterService;
import cpdt.client.ua.drimport.ImportProvider;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.rule.util.ApplicationMessages;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;

public class DeliveryRequestImporterServiceImpl implements DeliveryRequestImporterService {

    private ImportProvider[] importProviders;

    @Override
    public DeliveryRequestImportTask createImportTask(final File importFile, final DeliveryRequest dr, final Integer deliverySpecIdx,
            final Character delimeter) {
        for (ImportProvider provider : importProviders) {
            if (provider.canImport(importFile, dr, deliverySpecIdx, delimeter)) {
                return provider.createImportTask(importFile, dr, deliverySpecIdx, delimeter);
            }
        }
        // Reached only when no provider accepted the input, so the caller gets a client exception
        // carrying message M7083 instead of a null task.
        throw new ClientCommonException(ApplicationMessages.M7083);
    }

    @Autowired(required = false)
    public void setImportProviders(final ImportProvider[] importProviders) {
        this.importProviders = importProviders;
    }
}
