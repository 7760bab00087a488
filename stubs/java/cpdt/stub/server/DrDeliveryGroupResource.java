/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DrDeliveryGroupRemoteService;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.Item;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.DepositSpecification;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.dr.TargetArea;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupCalculateRequest;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;
import cpdt.domain.util.PollInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

/**
 * The delivery groups of a delivery request: generation, search, calculation, validation.
 *
 * <p>Generation: each specification's selected geo nodes are expanded to their walks, which are
 * grouped by delivery installation; one group a specification and installation, its pieces the
 * points of call of its walks of the specification's dwelling types.
 *
 * <p>Calculation, a plain rule of the stand-in's own:
 * <ul>
 * <li>containers = pieces / piecesPerContainer, rounded up; the override MERGE_REDUCED rounds it
 * down (at least one), spreading the last, partly filled container's pieces over the full ones;</li>
 * <li>mono skids = containers / containersPerSkid, rounded down: the skids the group fills alone;</li>
 * <li>the containers not on mono skids are DI containers when the specification goes direct to the
 * delivery installation, NPS containers (through the plant) when it does not.</li>
 * </ul>
 * Validation: a group is valid when it has pieces and a deposit date.
 */
public class DrDeliveryGroupResource implements DrDeliveryGroupRemoteService {

    private final StandInStore store;

    public DrDeliveryGroupResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public PollInfo create(String customer, String workgroup, String drid, boolean force, String clientregId) {
        DeliveryRequest dr = store.deliveryRequest(drid);
        return store.startTask(() -> generate(dr));
    }

    private void generate(DeliveryRequest dr) {
        for (DeliveryGroup old : store.deliveryGroups(dr.getId().toString(), null)) {
            store.removeDeliveryGroup(old.getId().toString());
        }
        for (DeliverySpecification ds : dr.getDeliverySpecList()) {
            TargetArea area = ds.getDestination() == null ? null : ds.getDestination().getTargetArea();
            if (area == null) {
                continue;
            }
            Map<DeliveryInstallationId, List<GeoNode>> walksByDi = new LinkedHashMap<DeliveryInstallationId, List<GeoNode>>();
            for (GeoNodeId node : area.getSelectedNodes()) {
                for (GeoNode walk : store.walksUnder(node)) {
                    walksByDi.computeIfAbsent(walk.getDeliveryInstallation(), di -> new ArrayList<GeoNode>()).add(walk);
                }
            }
            for (Map.Entry<DeliveryInstallationId, List<GeoNode>> diWalks : walksByDi.entrySet()) {
                store.putDeliveryGroup(newGroup(dr, ds, diWalks.getKey(), diWalks.getValue()), diWalks.getValue());
            }
        }
    }

    private DeliveryGroup newGroup(DeliveryRequest dr, DeliverySpecification ds, DeliveryInstallationId diId, List<GeoNode> walks) {
        DepositSpecification deposit = ds.getDepositSpecification() == null ? new DepositSpecification() : ds.getDepositSpecification();
        GeoFilter filter = ds.getDestination().getTargetArea().getGeoFilter();
        DeliveryGroup dg = new DeliveryGroup(new DeliveryGroupId(store.nextId()), dr.getId(), ds.getId());
        DeliveryInstallation di = store.installation(diId, deposit.getDate());
        dg.setDeliveryInstallation(diId);
        dg.setProvince(diId.getProvince().toString());
        dg.setDeliveryArea(walks.get(0).getId().getLevel3Value());
        dg.setDiName(di == null ? diId.toString() : di.getName());
        dg.setDepositLocation(deposit.isDirectToDI() || deposit.getOutletId() == null ? dg.getDiName() : deposit.getOutletId());
        dg.setDepositDate(deposit.getDate());
        dg.setDeliveryStartDate(deposit.getDate());
        dg.setSpecifiedDateType(deposit.getDepositDateType());
        dg.setDemandTypeCode(filter == null || filter.getDemandType() == null ? DemandTypeCode.SD : filter.getDemandType());
        dg.setTotalPieces(pieces(walks, filter));
        return dg;
    }

    static int pieces(List<GeoNode> walks, GeoFilter filter) {
        int pieces = 0;
        for (GeoNode walk : walks) {
            pieces += StandInStore.pieces(walk, filter);
        }
        return pieces;
    }

    @Override
    public List<DeliveryGroupId> find(String customer, String workgroup, String drid) {
        List<DeliveryGroupId> ids = new ArrayList<DeliveryGroupId>();
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            ids.add(dg.getId());
        }
        return ids;
    }

    @Override
    public List<Item> find(String customer, String workgroup, String drid, String province, String deliveryArea, String diName,
            String depositLocation, String deliveryStartDate, String depositDate, String costCentre, String reference1,
            String reference2, String titleOfMailPiece, String state, String sortCriteria) {
        List<DeliveryGroup> found = DeliveryGroupSearch.find(store, drid, DeliveryGroupSearch.queries(province, deliveryArea, diName,
                depositLocation, deliveryStartDate, depositDate, costCentre, reference1, reference2, titleOfMailPiece), state);
        SortCriteria criteria = sortCriteria == null ? SortCriteria.None : SortCriteria.valueOf(sortCriteria);
        DeliveryGroupSearch.sort(found, criteria);
        List<Item> items = new ArrayList<Item>();
        for (DeliveryGroup dg : found) {
            items.add(new Item(dg.getId().toString(), DeliveryGroupSearch.sortValue(dg, criteria)));
        }
        return items;
    }

    @Override
    public void delete(String customer, String workgroup, String drid) {
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            store.removeDeliveryGroup(dg.getId().toString());
        }
    }

    @Override
    public void validateAll(String customer, String workgroup, String drid) {
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            dg.setValid(dg.getTotalPieces() > 0 && dg.getDepositDate() != null);
        }
    }

    @Override
    public PollInfo calculate(String customerID, String workgroup, String drID, DeliveryGroupCalculateRequest request) {
        DeliveryRequest dr = store.deliveryRequest(drID);
        checkComplete(request.getMailPrepInfo());
        return store.startTask(() -> {
            for (DeliverySpecId dsId : request.getDeliverySpecIds()) {
                for (DeliveryGroup dg : store.deliveryGroups(drID, dsId.toString())) {
                    calculate(dg, dr, request.getMailPrepInfo(), DeliveryGroupOverrideReducedContainersAction.KEEP_REDUCED);
                }
            }
        });
    }

    @Override
    public PollInfo getTaskStatus(String customer, String workgroup, String deliveryRequestId, String taskId) {
        return store.pollTask(taskId);
    }

    @Override
    public void override(String customer, String workgroup, String dgid, DeliveryGroupCalculateRequest request) {
        DeliveryGroup dg = store.deliveryGroup(dgid);
        checkComplete(request.getMailPrepInfo());
        calculate(dg, store.deliveryRequest(dg.getDeliveryRequestId().toString()), request.getMailPrepInfo(), request.getAction());
    }

    private void checkComplete(MailPrepInfo info) {
        if (info == null || info.getPiecesPerContainer() == null || info.getPiecesPerContainer() < 1
                || info.getContainersPerSkid() == null || info.getContainersPerSkid() < 1) {
            throw StandInStore.error(Response.Status.BAD_REQUEST, "Mail prep info incomplete");
        }
    }

    private static void calculate(DeliveryGroup dg, DeliveryRequest dr, MailPrepInfo info, DeliveryGroupOverrideReducedContainersAction action) {
        int perContainer = info.getPiecesPerContainer();
        int containers = action == DeliveryGroupOverrideReducedContainersAction.MERGE_REDUCED
                ? Math.max(1, dg.getTotalPieces() / perContainer)
                : (dg.getTotalPieces() + perContainer - 1) / perContainer;
        int monoSkids = containers / info.getContainersPerSkid();
        int loose = containers - monoSkids * info.getContainersPerSkid();
        DeliverySpecification ds = dr.getDeliverySpec(dg.getDeliverySpecId());
        boolean directToDI = ds != null && ds.getDepositSpecification() != null && ds.getDepositSpecification().isDirectToDI();
        dg.setContainerCount(containers);
        dg.setMonoSkidCount(monoSkids);
        dg.setDiContainerCount(directToDI ? loose : 0);
        dg.setNpsContainerCount(directToDI ? 0 : loose);
        dg.setCalculated(true);
    }

    static void clearContainers(DeliveryGroup dg) {
        dg.setContainerCount(0);
        dg.setMonoSkidCount(0);
        dg.setDiContainerCount(0);
        dg.setNpsContainerCount(0);
        dg.setCalculated(false);
    }
}
