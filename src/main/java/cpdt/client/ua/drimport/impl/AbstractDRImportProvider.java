/*
 * Builds import tasks for delivery requests. A subclass supplies the format code, and
 * createImportTask bundles it with the file, delivery request, spec index, delimiter and three
 * injected collaborators into a DeliveryRequestImportTaskImpl. The collaborators arrive through
 * setter injection, so createImportTask relies on the setters having run first. A task built
 * before then receives null for any collaborator not yet set.
 */
package cpdt.client.ua.drimport.impl;

import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.state.ClientState;
import cpdt.client.ua.drimport.DeliveryRequestImportTask;
import cpdt.client.ua.drimport.ImportProvider;
import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.client.ua.drimport.dao.DeliveryRequestImporterDao;
import cpdt.domain.dr.DeliveryRequest;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractDRImportProvider implements ImportProvider
{

    private DeliveryRequestImporterDao drImporterDao;

    private ClientState clientState;

    private DeliveryRequestService deliveryRequestService;

    /**
     * Subclasses return a fixed constant, and it is the only format-specific input to the task
     * built below.
     */
    public abstract MailingPlanImportFormat getImportTypeCode();

    @Override
    public DeliveryRequestImportTask createImportTask(File importFile, DeliveryRequest dr, Integer deliverySpecIdx, Character delimeter)
    {
        return new DeliveryRequestImportTaskImpl(importFile, getImportTypeCode(),
                dr, clientState, drImporterDao, deliveryRequestService, deliverySpecIdx, delimeter);
    }

    @Autowired
    public void setDrImporterDao(DeliveryRequestImporterDao drImporterDao)
    {
        this.drImporterDao = drImporterDao;
    }

    @Autowired
    public void setDeliveryRequestService(DeliveryRequestService deliveryRequestService)
    {
        this.deliveryRequestService = deliveryRequestService;
    }

    @Autowired
    public void setClientState(ClientState clientState)
    {
        this.clientState = clientState;
    }

}
