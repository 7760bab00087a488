/*
 * Marks the "uaDG" cache group stale through an injected CacheGroupHandler. setCacheGroupHandler
 * must be called before invalidateDgCacheGroup, which dereferences it.
 */
package cpdt.client.ua.dg.impl;

import cpdt.client.remote.cache.impl.CacheGroupHandler;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;

public class DeliveryGroupCacheHandlerImpl implements DeliveryGroupCacheHandler {
    
    private static final String UADG_CACHE_GROUP = "uaDG" ;

    private CacheGroupHandler cacheGroupHandler ;
    
    public void invalidateDgCacheGroup() {
        cacheGroupHandler.markGroupStale(UADG_CACHE_GROUP);
        
    }

    public void setCacheGroupHandler(CacheGroupHandler cacheGroupHandler) {
        this.cacheGroupHandler = cacheGroupHandler;
    }
    
    
}
