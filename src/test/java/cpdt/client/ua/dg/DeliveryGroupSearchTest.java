package cpdt.client.ua.dg;

import static cpdt.client.ua.StandIn.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpdt.client.lazylist.EntityNotFoundException;
import cpdt.client.lazylist.LazyList;
import cpdt.client.lazylist.LazyListInternal;
import cpdt.client.lazylist.LazyListLoadStrategy;
import cpdt.client.lazylist.impl.EntityLazyList;
import cpdt.client.sortvalueextractor.SortValueExtractor;
import cpdt.client.ua.StandIn;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.SortCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Searching and sorting delivery groups into lazy lists that load them on first read.
 */
public class DeliveryGroupSearchTest {

    private final DeliveryGroupService service = StandIn.bean(DeliveryGroupService.class);
    private final DeliveryGroupSortValueExtractorFactory extractors = StandIn.bean(DeliveryGroupSortValueExtractorFactory.class);

    private DeliveryRequestId drId;
    private List<DeliveryGroup> groups;

    /**
     * Five groups: Ottawa STN A (382 pieces), STN B (100), Nepean (145), Toronto (370), Montreal (255).
     */
    @Before
    public void generateGroups() {
        drId = StandIn.generated("ON", "QC").getId();
        groups = service.find(drId);
        String[] references = { "D", "A", "C", null, "B" };
        String[] days = { "20250318", "20250316", "20250317", "20250319", "20250315" };
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setReference1(references[i]);
            groups.get(i).setReference2(references[4 - i]);
            groups.get(i).setDepositDate(date(days[i]));
            service.updateDeliveryGroup(groups.get(i));
        }
    }

    @Test
    public void eachSortOrdersTheListAndLoadsOnFirstRead() {
        for (SortCriteria criteria : Arrays.asList(SortCriteria.Pieces, SortCriteria.PostalCode, SortCriteria.Reference1,
                SortCriteria.Reference2, SortCriteria.DepositDate)) {
            SortValueExtractor<DeliveryGroup, SortCriteria> extractor = extractors.getSortValueExtractor(criteria);
            LazyList<DeliveryGroup> list = service.find(drId, null, extractor);
            assertEquals(5, list.size());
            assertFalse(((EntityLazyList<DeliveryGroup, DeliveryGroupId>) list).isLoaded(0));
            for (int i = 0; i + 1 < list.size(); i++) {
                assertTrue(criteria + " at " + i, compare(extractor.getSortValue(list.get(i)), extractor.getSortValue(list.get(i + 1))) <= 0);
            }
        }
        assertEquals(Arrays.asList(100, 145, 255, 370, 382), pieces(service.find(drId, null, extractors.getSortValueExtractor(SortCriteria.Pieces))));
    }

    @Test
    public void searchKeepsTheGroupsOfTheFieldAndState() {
        assertEquals(Arrays.asList(255), pieces(service.find(drId, criteria(SearchField.province, "QC"), null)));
        assertEquals(Arrays.asList(382, 100, 370, 255), pieces(service.find(drId, criteria(SearchField.diName, "stn"), null)));
        assertEquals(Arrays.asList(145), pieces(service.find(drId, criteria(SearchField.depositDate, "20250317"), null)));

        groups.get(1).setValid(false);
        service.updateDeliveryGroup(groups.get(1));
        SearchCriteria valid = criteria(SearchField.reference1, null);
        valid.setInvalidExcluded(true);
        assertEquals(Arrays.asList(382, 145, 370, 255), pieces(service.find(drId, valid, null)));
        SearchCriteria invalid = criteria(SearchField.reference1, null);
        invalid.setValidExcluded(true);
        assertEquals(Arrays.asList(100), pieces(service.find(drId, invalid, null)));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void addedIdsTakeTheirPlaceByTheExtractor() {
        LazyListInternal<DeliveryGroup, DeliveryGroupId> list = (LazyListInternal<DeliveryGroup, DeliveryGroupId>) service.createLazyList();
        list.setSortValueExtractor(extractors.getSortValueExtractor(SortCriteria.PostalCode));
        list.addSortedID(groups.get(3).getId(), "M5V0F1");
        list.addSortedID(groups.get(0).getId(), "K1A0A1");
        list.addSortedID(groups.get(2).getId(), "");
        list.addSortedID(groups.get(1).getId(), "K1A0B1");
        assertEquals(Arrays.asList(145, 382, 100, 370), pieces(list));

        LazyListInternal<DeliveryGroup, DeliveryGroupId> unsorted = (LazyListInternal<DeliveryGroup, DeliveryGroupId>) service.createLazyList();
        unsorted.addSortedID(groups.get(4).getId(), "B");
        unsorted.addSortedID(groups.get(1).getId(), "A");
        assertEquals(Arrays.asList(255, 100), pieces(unsorted));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void deletedGroupReadsAsNullUnlessItIsRequired() throws EntityNotFoundException {
        LazyList<DeliveryGroup> list = service.find(drId, null, null);
        DeliveryGroupId deleted = groups.get(1).getId();
        service.delete(Arrays.asList(deleted));
        assertNull(list.get(1));
        assertEquals(groups.get(2).getId(), list.get(2).getId());

        LazyListLoadStrategy<DeliveryGroup, DeliveryGroupId> loader = StandIn.bean(LazyListLoadStrategy.class);
        List<DeliveryGroupId> ids = Arrays.asList(groups.get(0).getId(), deleted);
        assertNull(loader.load(ids, groups.get(0).getId()).get(1));
        try {
            loader.load(ids, deleted);
            fail();
        } catch (EntityNotFoundException e) {
            assertTrue(e.getMessage().contains(deleted.toString()));
        }
    }

    @Test
    public void aChangedGroupIsFetchedAgain() {
        LazyList<DeliveryGroup> before = service.find(drId, null, null);
        assertEquals("D", before.get(0).getReference1());
        DeliveryGroup changed = service.getDeliveryGroup(groups.get(0).getId());
        changed.setReference1("NEW");
        service.updateDeliveryGroup(changed);
        assertEquals("NEW", service.find(drId, null, null).get(0).getReference1());
    }

    private SearchCriteria criteria(SearchField field, String query) {
        SearchCriteria criteria = new SearchCriteria();
        criteria.setSearchField(field);
        criteria.setQueryString(query);
        return criteria;
    }

    private List<Integer> pieces(List<DeliveryGroup> list) {
        List<Integer> pieces = new ArrayList<Integer>();
        for (DeliveryGroup dg : list) {
            pieces.add(dg.getTotalPieces());
        }
        return pieces;
    }

    @SuppressWarnings("unchecked")
    private int compare(Object value1, Object value2) {
        return value1 == null ? -1 : value2 == null ? 1 : ((Comparable<Object>) value1).compareTo(value2);
    }
}
