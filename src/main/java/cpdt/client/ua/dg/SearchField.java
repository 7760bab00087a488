/*
 * Enumerates the fields a delivery group search query can target.
 */
package cpdt.client.ua.dg;

public enum SearchField {
   province, deliveryArea, diName, depositLocation, depositDate, deliveryStartDate, titleOfMailPiece, reference1, reference2, costCentre;
}
