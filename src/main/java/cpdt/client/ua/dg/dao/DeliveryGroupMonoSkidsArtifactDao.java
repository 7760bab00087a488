/*
 * Contract for fetching the mono skids artifact of one delivery group as an XML Source.
 */
package cpdt.client.ua.dg.dao;

import cpdt.domain.mailing.DeliveryGroupId;

import javax.xml.transform.Source;

public interface DeliveryGroupMonoSkidsArtifactDao {

   Source getArtifact(DeliveryGroupId deliveryGroupId);

}
