/*
 * Contract for producing an XML transform Source artifact from a list of delivery group container
 * ranges.
 */
package cpdt.client.ua.dg.dao;

import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;

import java.util.List;

import javax.xml.transform.Source;

public interface DeliveryGroupContainerRangesArtifactDao {

   Source getArtifact(List<DeliveryGroupContainerRange> containerRanges);

}
