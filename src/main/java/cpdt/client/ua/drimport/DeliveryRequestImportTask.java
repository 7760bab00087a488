/*
 * Task contract for importing a delivery request in a mailing-plan format, with a settable
 * geographic filter.
 */
package cpdt.client.ua.drimport;

import cpdt.client.task.Task;
import cpdt.domain.dr.GeoFilter;

public interface DeliveryRequestImportTask extends Task<DeliveryRequestImportResult> {
    MailingPlanImportFormat getFormatType();

    public GeoFilter getFilter();
    
    public void setFilter(GeoFilter filter);
}
