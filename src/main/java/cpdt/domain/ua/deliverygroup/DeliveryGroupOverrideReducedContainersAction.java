package cpdt.domain.ua.deliverygroup;

/**
 * What to do with the last, partly filled container of a delivery group: keep it, or spread its
 * pieces over the full ones.
 */
public enum DeliveryGroupOverrideReducedContainersAction {
    KEEP_REDUCED, MERGE_REDUCED
}
