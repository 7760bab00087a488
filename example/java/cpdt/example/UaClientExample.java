/*
 * Runs one mailing workflow end to end with beans from the Spring context ua-client-context.xml.
 * It sets the session's customer and workgroup, saves a delivery request, then imports a CSV into
 * it, generates and lists its delivery groups, calculates them, prints their labels to a PDF and
 * exports the plan. Every step works on the same delivery request id, and the group ids collected
 * while listing become the print set.
 */
package cpdt.example;

import cpdt.client.dr.publish.Priority;
import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.lazylist.LazyList;
import cpdt.client.state.ClientState;
import cpdt.client.task.TaskResult;
import cpdt.client.ua.dg.DeliveryGroupService;
import cpdt.client.ua.dg.DeliveryGroupSortValueExtractorFactory;
import cpdt.client.ua.dg.impl.PrintConfiguration;
import cpdt.client.ua.dg.impl.PrintMode;
import cpdt.client.ua.drimport.DeliveryRequestImportResult;
import cpdt.client.ua.drimport.DeliveryRequestImporterService;
import cpdt.client.ua.export.service.UaExporter;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.dr.DepositSpecification;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.ua.print.PrintSetId;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Uses the library against a running mail server (by default the stand-in on localhost:8090):
 * imports example/mailing-plan.csv into a delivery request, generates, lists and calculates its
 * delivery groups, renders their container labels to a PDF and exports the mailing plan to CSV.
 *
 * <p>Argument: the folder to write to, target/example by default.
 */
public final class UaClientExample {

    private UaClientExample() {
    }

    public static void main(String[] args) throws Exception {
        // The first argument names the output folder, otherwise target/example; the result of
        // mkdirs is not checked, so a folder that already exists is fine.
        File out = new File(args.length > 0 ? args[0] : "target/example");
        out.mkdirs();
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("ua-client-context.xml");

        ClientState session = context.getBean(ClientState.class);
        // DeliveryRequestServiceImpl puts the mobo customer and the workgroup into every server
        // path, so both must be set before the save below.
        session.setActiveCustomer(new CustomerId("1001"));
        session.setMoboCustomer(new CustomerId("1001"));
        session.setWorkgroup(new WorkgroupId("W1"));

        DeliveryRequest dr = new DeliveryRequest(new DeliveryRequestId("5001"));
        DeliverySpecification spec = new DeliverySpecification(new DeliverySpecId("DS1"));
        DepositSpecification deposit = new DepositSpecification();
        deposit.setOutletId("OTTAWA PLANT");
        deposit.setDepositDateType(DepositDateType.DEPOSIT_DATE);
        deposit.setDate(new Date());
        spec.setDepositSpecification(deposit);
        dr.getDeliverySpecList().add(spec);
        // The shown service implementation sends this save at once, whatever the priority.
        context.getBean(DeliveryRequestService.class).saveDeliveryRequest(dr, Priority.High);
        System.out.println("Saved delivery request " + dr.getId());

        DeliveryRequestImportResult imported = context.getBean(DeliveryRequestImporterService.class)
                .createImportTask(new File("example/mailing-plan.csv"), dr, 0, ',').call();
        System.out.println("Import " + imported.getStatus() + ": " + imported.getMessage().getText() + " Points of call: "
                + imported.getDeliveryRequest().getDeliverySpecList().get(0).getDestination().getTargetArea().getTotalCount());

        DeliveryGroupService groups = context.getBean(DeliveryGroupService.class);
        groups.generateDeliveryGroups(dr.getId(), false);
        System.out.println("Generated " + groups.getDeliveryGroupCount(dr.getId()) + " delivery groups, by pieces:");
        LazyList<DeliveryGroup> byPieces = groups.find(dr.getId(), null,
                context.getBean(DeliveryGroupSortValueExtractorFactory.class).getSortValueExtractor(SortCriteria.Pieces));
        // Ids are collected in the pieces order of the listing and later name the groups of the
        // print set.
        List<DeliveryGroupId> ids = new ArrayList<DeliveryGroupId>();
        for (DeliveryGroup dg : byPieces) {
            ids.add(dg.getId());
            System.out.println("  " + dg.getId() + "  " + dg.getDiName() + "  " + dg.getTotalPieces() + " pieces");
        }

        MailPrepInfo prepInfo = new MailPrepInfo();
        prepInfo.setPiecesPerContainer(50);
        prepInfo.setContainersPerSkid(3);
        // Passes the delivery specifications of the request that the import returned, which carry
        // the imported destination counts printed above, rather than those of dr.
        groups.calculate(dr.getId(), prepInfo, imported.getDeliveryRequest().getDeliverySpecList());
        System.out.println("Calculated: " + groups.isCalculated(dr.getId()));

        PrintSetId printSet = groups.createPrintSet(dr.getId(), ids, false);
        File labels = new File(out, "container-labels.pdf");
        // Removes any earlier PDF so the wait below cannot mistake an old file's length for a
        // finished one.
        labels.delete();
        groups.renderContainers(printSet, new PrintConfiguration(PrintMode.PDFOnly, labels, null), true);
        // Rendering completes on other threads, so this polls every 200 ms until the file is
        // non-empty and its length has not changed since the last check. For example, a file
        // already at 8192 bytes stops the loop after one wait, once 8192 has been seen twice.
        for (long length = -1; labels.length() == 0 || labels.length() != length; Thread.sleep(200)) {
            length = labels.length();
        }
        System.out.println("Container labels of print set " + printSet + ": " + labels);

        File plan = new File(out, "mailing-plan.csv");
        // call() runs the export on this thread and returns its status and count of lines written.
        TaskResult exported = context.getBean(UaExporter.class).exportUaMailingPlan(plan, dr, true).call();
        System.out.println("Export " + exported.getStatus() + ": " + exported.getSuccessCount() + " lines to " + plan);

        // the renderer's threads would keep the program running
        System.exit(0);
    }
}
