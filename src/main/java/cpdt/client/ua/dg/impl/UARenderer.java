package cpdt.client.ua.dg.impl;

import javax.xml.transform.Source;

public interface UARenderer {

    /**
     * Renders the artifact source, in the configuration specified.
     *
     * To execute the actual rendering, the implementation may choose to execute asynchronously
     * in an additional thread, for performance and/or correctness (thread safety).
     */
    public void render(Source artifactSource, PrintConfiguration printConfiguration) ;


    /**
     * Completes the rendering, in the configuration specified. E.g. generates a PDF or XML file.
     *
     * To execute the actual rendering, the implementation may choose to execute asynchronously
     * in an additional thread, for performance and/or correctness (thread safety).
     */
    public void finish(PrintConfiguration printConfiguration) ;




}
