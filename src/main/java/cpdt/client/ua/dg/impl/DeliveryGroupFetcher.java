/*
 * Adapts DeliveryGroupService to the lazy-list EntityFetcher contract and turns service failures
 * into EntityNotFoundException. A single lookup goes straight to the service. A bulk lookup
 * fetches once, indexes the results by id and rebuilds a list in the caller's id order.
 */
package cpdt.client.ua.dg.impl;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.lazylist.EntityFetcher;
import cpdt.client.lazylist.EntityNotFoundException;
import cpdt.client.ua.dg.DeliveryGroupService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryGroupFetcher implements EntityFetcher<DeliveryGroup, DeliveryGroupId> {

    private final DeliveryGroupService svc;

    public DeliveryGroupFetcher(DeliveryGroupService svc) {
        this.svc = svc;
    }

    public DeliveryGroup getEntityByID(DeliveryGroupId id) throws EntityNotFoundException {
        try {
            return svc.getDeliveryGroup(id);
        } catch(ClientCommonException ex) {
            throw new EntityNotFoundException(DeliveryGroup.class, id) ;
        }
    }

    /**
     * Returns a list with the same size and order as ids, with null where the service returned no
     * group. For example, with ids [a, b, c] and only b and c returned, the result is [null, b, c]
     * when requiredID is null, and an EntityNotFoundException when requiredID is a.
     */
    public List<DeliveryGroup> getEntitiesByID(List<DeliveryGroupId> ids, DeliveryGroupId requiredID) throws EntityNotFoundException {
        
        if((requiredID != null) && (!ids.contains(requiredID))) {
            throw new IllegalArgumentException("requiredID must be in ids") ;
        }
        
        List<DeliveryGroup> dgs = new ArrayList<DeliveryGroup>(ids.size());
        Map<DeliveryGroupId, DeliveryGroup> dgMap = new HashMap<DeliveryGroupId, DeliveryGroup>();

        // If the bulk call throws, the map stays empty, so every entry comes back null and only a
        // non-null requiredID turns that into an exception.
        try {
            for (DeliveryGroup dg : svc.getDeliveryGroups(ids)) {
                dgMap.put(dg.getId(), dg);
            }
        } catch (ClientCommonException e) {
        }

        for (DeliveryGroupId id : ids) {
            DeliveryGroup dg = dgMap.get(id);
            if ((dg == null) && (requiredID != null) && requiredID.equals(id)) {
                throw new EntityNotFoundException(DeliveryGroup.class, requiredID);
            }

            dgs.add(dg);
        }

        return dgs;
    }
}
