/*
 * Unchecked wrapper for a failure to read an artifact's XML.
 */
package cpdt.artifact.rendering;

public class ArtifactRenderException extends RuntimeException {

    public ArtifactRenderException(Throwable cause) {
        super(cause);
    }
}
