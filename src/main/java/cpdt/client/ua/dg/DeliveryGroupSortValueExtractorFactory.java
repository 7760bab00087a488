/*
 * Builds the sort value extractors for delivery groups by registering one extractor for each of
 * five SortCriteria values, each pulling the matching field from a DeliveryGroup. Pieces, the two
 * references and deposit date reuse the int, string and date base extractors unchanged. Postal
 * code uses the generic base with its own string parsing and null-aware comparison. All
 * registration happens in the constructor, so the factory is complete once built.
 */
package cpdt.client.ua.dg;

import cpdt.client.sortvalueextractor.AbstractDateSortValueExtractor;
import cpdt.client.sortvalueextractor.AbstractIntSortValueExtractor;
import cpdt.client.sortvalueextractor.AbstractSortValueExtractor;
import cpdt.client.sortvalueextractor.AbstractStringSortValueExtractor;
import cpdt.client.sortvalueextractor.DefaultSortValueExtractorFactory;
import cpdt.domain.common.PostalCode;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.SortCriteria;

public class DeliveryGroupSortValueExtractorFactory extends DefaultSortValueExtractorFactory<DeliveryGroup, SortCriteria> {

   public DeliveryGroupSortValueExtractorFactory() {
      register(new AbstractIntSortValueExtractor<DeliveryGroup, SortCriteria>(SortCriteria.Pieces) {
         @Override
         public Object getSortValue(DeliveryGroup entity) {
            return entity.getTotalPieces();
         }
      });
      register(new AbstractSortValueExtractor<DeliveryGroup, SortCriteria>(SortCriteria.PostalCode) {
         @Override
         public Object getSortValue(DeliveryGroup entity) {
            // Reads the postal code through the delivery installation, so the installation must be
            // present for this value to be extracted.
            return entity.getDeliveryInstallation().getPostalCode();
         }

         // Null or empty strings become null rather than a PostalCode, which lets compareStrings
         // treat a missing code as its own case.
         public Object getSortValue(String sortValueAsString) {
            return sortValueAsString == null || sortValueAsString.length() == 0 ? null : new PostalCode(sortValueAsString);
         }

         // Missing codes sort first. For example, null against "K1A0B1" gives -1, and two missing
         // values give 0. Only when both codes parse does PostalCode's own compareTo decide.
         public int compareStrings(String sortValueStr1, String sortValueStr2) {
            PostalCode pc1 = (PostalCode) getSortValue(sortValueStr1);
            PostalCode pc2 = (PostalCode) getSortValue(sortValueStr2);
            if (pc1 == null && pc2 == null) {
               return 0;
            } else if (pc1 == null && pc2 != null) {
               return -1;
            } else if (pc1 != null && pc2 == null) {
               return 1;
            } else {
               return pc1.compareTo(pc2);
            }
         }
      });
      register(new AbstractStringSortValueExtractor<DeliveryGroup, SortCriteria>(SortCriteria.Reference1) {
         @Override
         public Object getSortValue(DeliveryGroup entity) {
            return entity.getReference1();
         }
      });
      register(new AbstractStringSortValueExtractor<DeliveryGroup, SortCriteria>(SortCriteria.Reference2) {
         @Override
         public Object getSortValue(DeliveryGroup entity) {
            return entity.getReference2();
         }
      });
      register(new AbstractDateSortValueExtractor<DeliveryGroup, SortCriteria>(SortCriteria.DepositDate) {
         @Override
         public Object getSortValue(DeliveryGroup entity) {
            return entity.getDepositDate();
         }
      });
   }
}
