/*
 * STAND-IN: the stand-in for the mail server, which can't be had here. It serves every remote
 * service the library calls, one class each, over one in-memory store seeded from
 * stand-in-seed.csv; every answer is computed from what the store holds.
 */
package cpdt.stub.server;

import cpdt.client.remote.JavaXMLMapper;

import java.util.Arrays;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;

/**
 * Starts the stand-in mail server on this machine: {@code MailServerStandIn [port]}, 8090 by default.
 */
public final class MailServerStandIn {

    public static final int DEFAULT_PORT = 8090;

    private MailServerStandIn() {
    }

    /**
     * @return the running server, at http://localhost:PORT/mail
     */
    public static Server start(int port) {
        StandInStore store = StandInStore.seeded();
        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress(address(port));
        factory.setServiceBeans(Arrays.<Object>asList(
                new DeliveryRequestResource(store),
                new DeliveryGroupResource(store),
                new DrDeliveryGroupResource(store),
                new BulkDrDeliveryGroupResource(store),
                new DeliveryGroupSummaryResource(store),
                new DeliveryGroupInductionTypeResource(store),
                new DeliveryGroupWalksResource(store),
                new DrDepositsResource(store),
                new DeliveryGroupBulkEditResource(store),
                new DeliveryGroupPrintSetResource(store),
                new DeliveryGroupContainerRangesArtifactResource(store),
                new DeliveryGroupMonoSkidsArtifactResource(store),
                new NpsReportArtifactResource(store),
                new DeliveryInstallationResource(store),
                new PointsOfCallResource(store),
                new FsaRestructureMissingNodesResource(store),
                new DeliveryRequestImporterResource(store),
                new UaExporterResource(store)));
        factory.setProvider(new JavaXMLMapper());
        factory.setResourceComparator(new StandInResourceComparator());
        return factory.create();
    }

    public static String address(int port) {
        return "http://localhost:" + port + "/mail";
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in mail server listening at " + address(port));
    }
}
