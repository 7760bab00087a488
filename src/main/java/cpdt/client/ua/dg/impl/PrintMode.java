/*
 * Output modes that PrintConfiguration maps to required print, PDF or XML rendering.
 */
package cpdt.client.ua.dg.impl;

public enum PrintMode {
    PrintOnly,
    PrintAndPDF,
    PDFOnly,
    XMLOnly
}
