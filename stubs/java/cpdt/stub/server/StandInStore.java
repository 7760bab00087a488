/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here. It keeps
 * everything in memory; only the seed data (stand-in-seed.csv) is read at start.
 */
package cpdt.stub.server;

import cpdt.client.remote.JavaXMLMapper;
import cpdt.domain.common.DeliveryModeCode;
import cpdt.domain.common.DwellingTypeCode;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.PointOfCallCounts;
import cpdt.domain.common.PostalCode;
import cpdt.domain.common.RegionCode;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;
import cpdt.domain.util.PollInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The one store of the stand-in mail server: the seed walks and delivery installations, and what
 * the clients sent (delivery requests) or had computed (delivery groups, tasks, print sets).
 */
public class StandInStore {

    static final long POLL_DELAY_MILLIS = 20;
    static final long MAX_WAIT_MILLIS = 10000;

    private final Map<GeoNodeId, GeoNode> walks = new TreeMap<GeoNodeId, GeoNode>();
    private final List<DeliveryInstallation> installations = new ArrayList<DeliveryInstallation>();
    private final Map<String, DeliveryRequest> deliveryRequests = new HashMap<String, DeliveryRequest>();
    private final Map<String, DeliveryGroup> deliveryGroups = new LinkedHashMap<String, DeliveryGroup>();
    private final Map<String, List<GeoNode>> groupWalks = new HashMap<String, List<GeoNode>>();
    private final Map<String, Runnable> tasks = new HashMap<String, Runnable>();
    private final Map<String, List<DeliveryGroupId>> printSets = new HashMap<String, List<DeliveryGroupId>>();
    private final List<String> closedPrintSets = new ArrayList<String>();
    private int sequence;

    /**
     * @return a store holding the seed data read from the classpath
     */
    public static StandInStore seeded() {
        StandInStore store = new StandInStore();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInStore.class.getResourceAsStream("/stand-in-seed.csv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] f = line.split(",");
                if ("DI".equals(f[0])) {
                    store.installations.add(new DeliveryInstallation(
                            new DeliveryInstallationId(new RegionCode(f[1]), new PostalCode(f[2])), f[3], f[4], f[5]));
                } else if ("WALK".equals(f[0])) {
                    GeoNodeId id = new GeoNodeId(f[1]);
                    GeoNode walk = new GeoNode(id, id.getWalk(), new PointOfCallCounts(
                            Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6])));
                    walk.setDeliveryMode(DeliveryModeCode.valueOf(id.getWalk().substring(0, 2)));
                    walk.setDeliveryInstallation(new DeliveryInstallationId(new RegionCode(id.getProvince()), new PostalCode(f[2])));
                    store.walks.put(id, walk);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Seed data unreadable", e);
        }
        return store;
    }

    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    // The seed: walks and delivery installations

    /**
     * @return the walks at or under the node, in path order
     */
    public List<GeoNode> walksUnder(GeoNodeId nodeId) {
        List<GeoNode> found = new ArrayList<GeoNode>();
        for (GeoNode walk : walks.values()) {
            if (walk.getId().equals(nodeId) || walk.getId().toString().startsWith(nodeId + "/")) {
                found.add(walk);
            }
        }
        return found;
    }

    public List<GeoNode> allWalks() {
        return new ArrayList<GeoNode>(walks.values());
    }

    public List<DeliveryInstallation> installations() {
        return installations;
    }

    /**
     * @return the version of the delivery installation valid on the date, else its first
     */
    public DeliveryInstallation installation(DeliveryInstallationId id, Date date) {
        DeliveryInstallation first = null;
        for (DeliveryInstallation di : installations) {
            if (di.getId().equals(id)) {
                String day = date == null ? null : format(date);
                if (day != null && di.getEffectiveDate().compareTo(day) <= 0 && di.getExpiryDate().compareTo(day) >= 0) {
                    return di;
                }
                first = first == null ? di : first;
            }
        }
        return first;
    }

    /**
     * @return the points of call of the walk of the filter's dwelling types, of all when it names
     *         none or asks for all points of call
     */
    public static int pieces(GeoNode walk, GeoFilter filter) {
        if (filter == null || Boolean.TRUE.equals(filter.getAllPointsOfCall()) || filter.getDwellingTypes() == null || filter.getDwellingTypes().isEmpty()) {
            return walk.getCounts().getHouseCount() + walk.getCounts().getApartmentCount()
                    + walk.getCounts().getFarmCount() + walk.getCounts().getBusinessCount();
        }
        int pieces = 0;
        for (DwellingTypeCode type : filter.getDwellingTypes()) {
            pieces += walk.getCounts().getCount(type);
        }
        return pieces;
    }

    // Delivery requests

    public synchronized void saveDeliveryRequest(DeliveryRequest dr) {
        deliveryRequests.put(dr.getId().toString(), dr);
    }

    public synchronized DeliveryRequest deliveryRequest(String drId) {
        DeliveryRequest dr = deliveryRequests.get(drId);
        if (dr == null) {
            throw notFound("Delivery request " + drId + " not found");
        }
        return dr;
    }

    // Delivery groups and their walks

    public synchronized DeliveryGroup deliveryGroup(String dgId) {
        DeliveryGroup dg = deliveryGroups.get(dgId);
        if (dg == null) {
            throw notFound("Delivery group " + dgId + " not found");
        }
        return dg;
    }

    /**
     * @return the delivery groups of the delivery request, of one of its specifications when dsId
     *         is not null, in the order they were made
     */
    public synchronized List<DeliveryGroup> deliveryGroups(String drId, String dsId) {
        List<DeliveryGroup> found = new ArrayList<DeliveryGroup>();
        for (DeliveryGroup dg : deliveryGroups.values()) {
            if (dg.getDeliveryRequestId().toString().equals(drId) && (dsId == null || dg.getDeliverySpecId().toString().equals(dsId))) {
                found.add(dg);
            }
        }
        return found;
    }

    /**
     * Refuses the request unless every listed group is one of the delivery request's.
     */
    public synchronized void checkOfRequest(List<DeliveryGroupId> dgIds, String drId) {
        for (DeliveryGroupId dgId : dgIds) {
            if (!deliveryGroup(dgId.toString()).getDeliveryRequestId().toString().equals(drId)) {
                throw error(Response.Status.BAD_REQUEST, "Delivery group " + dgId + " is not of delivery request " + drId);
            }
        }
    }

    public synchronized void putDeliveryGroup(DeliveryGroup dg, List<GeoNode> walksOfGroup) {
        deliveryGroups.put(dg.getId().toString(), dg);
        if (walksOfGroup != null) {
            groupWalks.put(dg.getId().toString(), new ArrayList<GeoNode>(walksOfGroup));
        }
    }

    public synchronized void removeDeliveryGroup(String dgId) {
        deliveryGroup(dgId);
        deliveryGroups.remove(dgId);
        groupWalks.remove(dgId);
    }

    public synchronized List<GeoNode> walksOf(String dgId) {
        deliveryGroup(dgId);
        return groupWalks.get(dgId);
    }

    // Long tasks: done at their first status poll

    public synchronized PollInfo startTask(Runnable work) {
        String taskId = "task-" + nextId();
        tasks.put(taskId, work);
        return new PollInfo(taskId, false, POLL_DELAY_MILLIS, MAX_WAIT_MILLIS);
    }

    public synchronized PollInfo pollTask(String taskId) {
        Runnable work = tasks.remove(taskId);
        if (work == null) {
            throw notFound("Task " + taskId + " not found");
        }
        work.run();
        return new PollInfo(taskId, true, POLL_DELAY_MILLIS, MAX_WAIT_MILLIS);
    }

    // Print sets

    public synchronized String createPrintSet(List<DeliveryGroupId> dgIds) {
        String printSetId = nextId();
        printSets.put(printSetId, new ArrayList<DeliveryGroupId>(dgIds));
        return printSetId;
    }

    /**
     * @return the delivery groups of the print set, which must be open
     */
    public synchronized List<DeliveryGroupId> printSet(String printSetId) {
        List<DeliveryGroupId> dgIds = printSets.get(printSetId);
        if (dgIds == null) {
            throw notFound("Print set " + printSetId + " not found");
        }
        if (closedPrintSets.contains(printSetId)) {
            throw error(Response.Status.CONFLICT, "Print set " + printSetId + " is closed");
        }
        return dgIds;
    }

    public synchronized void closePrintSet(String printSetId) {
        printSet(printSetId);
        closedPrintSets.add(printSetId);
    }

    // Helpers

    public static String format(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public static WebApplicationException notFound(String message) {
        return error(Response.Status.NOT_FOUND, message);
    }

    /**
     * @return an HTTP error whose body is the message as XML
     */
    public static WebApplicationException error(Response.Status status, String message) {
        return new WebApplicationException(message, Response.status(status)
                .entity("<error>" + StringEscapeUtils.escapeXml(message) + "</error>").type(JavaXMLMapper.MEDIA_TYPE).build());
    }
}
