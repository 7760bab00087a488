/*
 * Builds, but does not run, a task that writes a UA mailing plan or a filtered set of delivery
 * groups to a file. Both public entry points go through createTask. It opens a FileWriter on the
 * file straight away and picks the task constructor based on whether search criteria were given.
 * It then hands the task the stream, the delivery request, the DAO and the piece-count flag. The
 * client state and DAO are injected through setters, and whatever they last stored, including
 * null, is passed into every task created.
 */
package cpdt.client.ua.export.service.impl;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.state.ClientState;
import cpdt.client.task.Task;
import cpdt.client.task.TaskResult;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.export.dao.UaExporterDao;
import cpdt.client.ua.export.service.UaExporter;
import cpdt.domain.dr.DeliveryRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Factory class to create the UA Export Task.
 */
public class UaExporterImpl implements UaExporter {

    private ClientState clientState;
    private UaExporterDao uaExporterDao;

    /**
     * Creates the task exporting the UA mailing plan for the given Delivery Request.
     * @param file to be opened for writing out the mailing plan
     * @param deliveryRequest
     * @return the task to be executed
     */
    @Override
    public Task<TaskResult> exportUaMailingPlan(File file, DeliveryRequest deliveryRequest, boolean showPieceCount)
            throws ClientCommonException {
        // Null criteria make createTask use the task constructor that takes only the client state.
        return createTask(file, deliveryRequest, null, showPieceCount);
    }

    @Override
    public Task<TaskResult> exportDeliveryGroups(File file, DeliveryRequest deliveryRequest,
                                                 SearchCriteria searchCriteria, boolean showPieceCount)
            throws ClientCommonException {
        // A null searchCriteria here takes the same path as exportUaMailingPlan.
        return createTask(file, deliveryRequest, searchCriteria, showPieceCount);
    }

    private Task<TaskResult> createTask(File file, DeliveryRequest deliveryRequest,
                                        SearchCriteria searchCriteria, boolean showPieceCount)
            throws ClientCommonException {
        try {
            // Opening the writer here creates or truncates the file when the task is built, not
            // when it runs; createTask never closes the stream, it passes it to the task.
            FileWriter stream = new FileWriter(file);
            UaMailingPlanExporterTask uaMailingPlanExporterTask = searchCriteria == null
                    ? new UaMailingPlanExporterTask(clientState)
                    : new UaMailingPlanExporterTask(clientState, searchCriteria);

            uaMailingPlanExporterTask.setStream(stream);
            uaMailingPlanExporterTask.setDeliveryRequest(deliveryRequest);
            uaMailingPlanExporterTask.setUaExporterDao(uaExporterDao);
            uaMailingPlanExporterTask.setPieceCounts(showPieceCount);

            return uaMailingPlanExporterTask;
        } catch (IOException io) {
            // Only the file's absolute path is carried into the client exception; the IOException
            // itself is dropped.
            throw new ClientCommonException(ClientCommonExceptionId.FILE_ACCESS_ERROR, file.getAbsolutePath());
        }
    }

    public void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    public void setUaExporterDao(UaExporterDao uaExporterDao) {
        this.uaExporterDao = uaExporterDao;
    }
}
