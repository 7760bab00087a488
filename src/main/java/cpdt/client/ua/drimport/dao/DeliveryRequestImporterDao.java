/*
 * Contract for processing an import file against a delivery request and delivery spec. It takes a
 * date, geographic filter, delimiter and format, and returns messages.
 */
package cpdt.client.ua.drimport.dao;

import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.domain.common.Message;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.GeoFilter;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface DeliveryRequestImporterDao {
    List<Message> process(File file, DeliveryRequest dr, DeliverySpecId dsId, Date date, GeoFilter filter, Character delimiter, MailingPlanImportFormat importType);
}
