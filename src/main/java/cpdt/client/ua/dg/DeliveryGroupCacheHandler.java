/*
 * Single-method callback contract for invalidating a delivery group cache.
 */
package cpdt.client.ua.dg;

public interface DeliveryGroupCacheHandler {
   void invalidateDgCacheGroup();
}
