package cpdt.domain.ua.deliverygroup;

import java.io.Serializable;

/**
 * The deposits of a delivery specification's groups; the client does not ask for them.
 */
public class DeliveryGroupDepositSummary implements Serializable {
}
