package cpdt.domain.common;

/**
 * How a walk is served: letter carrier, rural route, suburban service, post office box.
 * A walk's id starts with its delivery mode, e.g. LC0001.
 */
public enum DeliveryModeCode {
    LC, RR, SS, PO
}
