/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.remote.JavaXMLMapper;
import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.client.ua.drimport.dao.http.DeliveryRequestImporterRemoteService;
import cpdt.domain.common.DwellingTypeCode;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.Message;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.Destination;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.dr.TargetArea;
import cpdt.rule.util.ApplicationMessages;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import au.com.bytecode.opencsv.CSVParser;

/**
 * Imports a gzipped mailing plan, read from the path the client uploads (client and stand-in
 * share the machine), into a delivery specification: each line names a walk, by FSA and walk id
 * (format 1: in one field; 2: FSA or FSA+LDU, then the walk; 3 and 4: a record type first), which
 * is selected into the specification's target area. The area's total counts the points of call
 * of the dwelling types given, of all with allpointsofcall.
 */
public class DeliveryRequestImporterResource implements DeliveryRequestImporterRemoteService {

    /** A line that names no walk. */
    static final String LINE_NOT_IMPORTED = "M7227";

    private static final Pattern FSA_WALK = Pattern.compile("[A-Za-z]\\d[A-Za-z]{3}\\d{4}");

    private final StandInStore store;

    public DeliveryRequestImporterResource(StandInStore store) {
        this.store = store;
    }

    /**
     * The client sends the form fields url-encoded, whatever the interface says.
     */
    @Override
    @POST
    @Produces(JavaXMLMapper.MEDIA_TYPE)
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public List<Message> upload(@PathParam("customer") String customer, @PathParam("workgroup") String workgroup,
            @QueryParam("drid") String drId, @QueryParam("dsid") String dsId, @QueryParam("dwellingtypes") String dwellingTypes,
            @QueryParam("allpointsofcall") String allPointsOfCall, @QueryParam("date") String date,
            @QueryParam("delimeter") String delimiter, @QueryParam("importformat") String importType,
            @QueryParam("outletId") String outletId, @QueryParam("specificStartDate") String specificStartDate,
            @QueryParam("directToDI") String directToDI, @FormParam("fileName") String fileName, @FormParam("filePath") String filePath) {
        DeliveryRequest dr = store.deliveryRequest(drId);
        DeliverySpecification ds = dsId == null ? null : dr.getDeliverySpec(new DeliverySpecId(dsId));
        if (ds == null) {
            throw StandInStore.notFound("Delivery specification " + dsId + " not found");
        }
        TargetArea area = targetArea(ds);
        if (dwellingTypes != null) {
            List<DwellingTypeCode> types = new ArrayList<DwellingTypeCode>();
            for (String type : dwellingTypes.split(",")) {
                types.add(DwellingTypeCode.valueOf(type));
            }
            area.getGeoFilter().setDwellingTypes(types);
        }
        area.getGeoFilter().setAllPointsOfCall("true".equals(allPointsOfCall));
        MailingPlanImportFormat format = MailingPlanImportFormat.valueOf(importType);
        CSVParser parser = new CSVParser(delimiter == null || delimiter.isEmpty() ? ',' : delimiter.charAt(0));
        List<Message> messages = new ArrayList<Message>();
        int imported = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(filePath)), StandardCharsets.UTF_8))) {
            int lineNumber = 0;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lineNumber++;
                if (line.trim().isEmpty()) {
                    continue;
                }
                GeoNode walk = match(parser.parseLine(line), format);
                if (walk == null) {
                    messages.add(new Message(LINE_NOT_IMPORTED, "Line " + lineNumber + " names no walk: " + line));
                } else {
                    imported++;
                    if (!area.getSelectedNodes().contains(walk.getId())) {
                        area.getSelectedNodes().add(walk.getId());
                    }
                }
            }
        } catch (IOException e) {
            throw StandInStore.error(Response.Status.BAD_REQUEST, "Import file " + filePath + " unreadable: " + e.getMessage());
        }
        int total = 0;
        for (GeoNodeId node : area.getSelectedNodes()) {
            total += DrDeliveryGroupResource.pieces(store.walksUnder(node), area.getGeoFilter());
        }
        area.setTotalCount(total);
        store.saveDeliveryRequest(dr);
        messages.add(new Message(ApplicationMessages.M7226.getMessageId(), MessageFormat.format(ApplicationMessages.M7226.getText(), imported)));
        return messages;
    }

    private TargetArea targetArea(DeliverySpecification ds) {
        if (ds.getDestination() == null) {
            ds.setDestination(new Destination());
        }
        if (ds.getDestination().getTargetArea() == null) {
            ds.getDestination().setTargetArea(new TargetArea());
        }
        TargetArea area = ds.getDestination().getTargetArea();
        if (area.getGeoFilter() == null) {
            area.setGeoFilter(new GeoFilter());
        }
        return area;
    }

    private GeoNode match(String[] fields, MailingPlanImportFormat format) {
        int first = format == MailingPlanImportFormat.UA_FORMAT3 || format == MailingPlanImportFormat.UA_FORMAT4 ? 1 : 0;
        String lead = field(fields, first);
        if (lead == null || lead.length() < 3) {
            return null;
        }
        String walkId = FSA_WALK.matcher(lead).matches() ? lead.substring(3) : field(fields, first + 1);
        for (GeoNode walk : store.allWalks()) {
            if (walk.getId().getLevel3Value().equalsIgnoreCase(lead.substring(0, 3)) && walk.getId().getWalk().equalsIgnoreCase(walkId)) {
                return walk;
            }
        }
        return null;
    }

    private String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : null;
    }
}
