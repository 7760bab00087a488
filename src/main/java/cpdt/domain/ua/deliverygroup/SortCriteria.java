/*
 * Six constants named in mixed case, so valueOf needs the exact spelling.
 */
package cpdt.domain.ua.deliverygroup;

public enum SortCriteria {
    None, Pieces, PostalCode, Reference1, Reference2, DepositDate
}
