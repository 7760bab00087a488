/*
 * Proxy for a delivery group keyed by DeliveryGroupId; the only type-specific part is reading the
 * id back from a loaded group.
 */
package cpdt.client.ua.dg.proxy;

import cpdt.client.lazylist.impl.AbstractEntityProxy;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

public class DeliveryGroupEntityProxy extends AbstractEntityProxy<DeliveryGroup, DeliveryGroupId>{
    
    public DeliveryGroupEntityProxy(DeliveryGroupId id) {
        super(id);
    }

    @Override
    protected DeliveryGroupId getIDFromEntity(DeliveryGroup entity) {
        return entity.getId();
    }

}
