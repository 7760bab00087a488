package cpdt.client.ua.export.service;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.task.Task;
import cpdt.client.task.TaskResult;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.domain.dr.DeliveryRequest;

import java.io.File;

/**
 * Service to export UA mailing plan and delivery groups to csv.
 */
public interface UaExporter {

    /**
     * write out to the given file the mailing plan for the given delivery request.
     * @param file to be opened for writing out the mailing plan
     * @param deliveryRequest
     * @param showPieceCount boolean representing either record count or piece count
     * @return the task to be executed
     */
    Task<TaskResult> exportUaMailingPlan(File file, DeliveryRequest deliveryRequest, boolean showPieceCount)
            throws ClientCommonException;

    /**
     * write out to the given file the delivery groups for the given delivery request and search criteria.
     * @param file to be opened for writing out the delivery groups for the given search criteria
     * @param deliveryRequest
     * @param searchCriteria
     * @param showPieceCount boolean representing either record count or piece count
     * @return the task to be executed
     */
    Task<TaskResult> exportDeliveryGroups(File file, DeliveryRequest deliveryRequest, SearchCriteria searchCriteria,
                                          boolean showPieceCount) throws ClientCommonException;
}
