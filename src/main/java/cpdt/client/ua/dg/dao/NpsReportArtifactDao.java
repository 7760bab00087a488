/*
 * Contract for fetching the NPS report artifact of a print set as an XML Source.
 */
package cpdt.client.ua.dg.dao;

import cpdt.domain.ua.print.PrintSetId;

import javax.xml.transform.Source;

public interface NpsReportArtifactDao {

   Source getArtifact(PrintSetId printSetId);

}
