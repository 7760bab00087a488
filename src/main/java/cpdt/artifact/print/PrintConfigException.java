package cpdt.artifact.print;

/**
 * The printer the configuration names is not installed.
 */
public class PrintConfigException extends Exception {

    private final String printerName;

    public PrintConfigException(String printerName) {
        super("No printer " + printerName);
        this.printerName = printerName;
    }

    public String getPrinterName() {
        return printerName;
    }
}
