package cpdt.client.ua;

import cpdt.client.dr.publish.Priority;
import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.state.ClientState;
import cpdt.client.ua.dg.DeliveryGroupService;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.dr.DepositSpecification;
import cpdt.domain.dr.Destination;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.dr.TargetArea;
import cpdt.stub.server.MailServerStandIn;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The library's own context, against the stand-in mail server started in this JVM on a free
 * port; both start once, at first use, signed in for one customer.
 */
public final class StandIn {

    public static final String SPEC = "DS1";

    private static final AtomicInteger DR_IDS = new AtomicInteger(1000);
    private static ClassPathXmlApplicationContext context;

    private StandIn() {
    }

    public static synchronized <T> T bean(Class<T> type) {
        if (context == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                socket.close();
                MailServerStandIn.start(port);
                System.setProperty("ua.server.url", MailServerStandIn.address(port));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            context = new ClassPathXmlApplicationContext("ua-client-context.xml");
            ClientState state = context.getBean(ClientState.class);
            state.setActiveCustomer(new CustomerId("1001"));
            state.setMoboCustomer(new CustomerId("1001"));
            state.setWorkgroup(new WorkgroupId("W1"));
            state.setClientRegistrationId("REG-1");
            state.setLocale(Locale.CANADA);
        }
        return context.getBean(type);
    }

    /**
     * @return a new delivery request, not saved, with one specification ({@value #SPEC}) that
     *         selects the nodes, deposited at OUTLET 1 on 20250315
     */
    public static DeliveryRequest newDeliveryRequest(String... selectedNodes) {
        DeliveryRequest dr = new DeliveryRequest(new DeliveryRequestId(String.valueOf(DR_IDS.incrementAndGet())));
        DeliverySpecification ds = new DeliverySpecification(new DeliverySpecId(SPEC));
        DepositSpecification deposit = new DepositSpecification();
        deposit.setOutletId("OUTLET 1");
        deposit.setDepositDateType(DepositDateType.DEPOSIT_DATE);
        deposit.setDate(date("20250315"));
        ds.setDepositSpecification(deposit);
        GeoFilter filter = new GeoFilter();
        filter.setDemandType(DemandTypeCode.SD);
        TargetArea area = new TargetArea();
        area.setGeoFilter(filter);
        List<GeoNodeId> nodes = new ArrayList<GeoNodeId>();
        for (String node : selectedNodes) {
            nodes.add(new GeoNodeId(node));
        }
        area.setSelectedNodes(nodes);
        Destination destination = new Destination();
        destination.setTargetArea(area);
        ds.setDestination(destination);
        dr.getDeliverySpecList().add(ds);
        return dr;
    }

    public static DeliveryRequest save(DeliveryRequest dr) {
        bean(DeliveryRequestService.class).saveDeliveryRequest(dr, Priority.High);
        return dr;
    }

    /**
     * @return a saved delivery request whose groups are generated
     */
    public static DeliveryRequest generated(String... selectedNodes) {
        DeliveryRequest dr = save(newDeliveryRequest(selectedNodes));
        bean(DeliveryGroupService.class).generateDeliveryGroups(dr.getId(), false);
        return dr;
    }

    public static Date date(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Waits until the renderer has written the file: it exists and its length holds.
     */
    public static File awaitFile(File file) throws InterruptedException {
        long length = -1;
        for (int i = 0; i < 200; i++) {
            if (file.length() > 0 && file.length() == length) {
                return file;
            }
            length = file.length();
            Thread.sleep(100);
        }
        throw new AssertionError("Not written: " + file);
    }
}
