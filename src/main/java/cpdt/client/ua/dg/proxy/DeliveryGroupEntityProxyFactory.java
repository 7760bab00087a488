/*
 * Builds delivery group proxies in two ways: an unloaded one from an id alone, or one already
 * holding its group, whose id is then taken from the group itself.
 */
package cpdt.client.ua.dg.proxy;

import cpdt.client.lazylist.EntityProxy;
import cpdt.client.lazylist.EntityProxyFactory;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

public class DeliveryGroupEntityProxyFactory implements EntityProxyFactory<DeliveryGroup, DeliveryGroupId> {
    
    @Override
    public EntityProxy<DeliveryGroup, DeliveryGroupId> createProxyForID(DeliveryGroupId id) {
        return new DeliveryGroupEntityProxy(id);
    }

    @Override
    public EntityProxy<DeliveryGroup, DeliveryGroupId> createProxyPopulated(DeliveryGroup dg) {
        // A null group is rejected up front because its id is read before the value is set.
        if (dg == null) {
            throw new IllegalArgumentException("Null dg for proxy");
        }
        
        DeliveryGroupEntityProxy proxy = new DeliveryGroupEntityProxy(dg.getId());
        proxy.setValue(dg);
        return proxy;
    }

}
