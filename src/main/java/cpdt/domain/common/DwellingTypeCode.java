/*
 * Dwelling types. PointOfCallCounts.getCount maps each one to one of its four counts.
 */
package cpdt.domain.common;

public enum DwellingTypeCode {
    HOUSES, APARTMENTS, FARMS, BUSINESSES
}
