package cpdt.util.csv;

import java.io.Reader;

import au.com.bytecode.opencsv.CSVReader;

/**
 * A CSV reader with the given field delimiter.
 */
public class ExtendedCsvReader extends CSVReader {

    public ExtendedCsvReader(Reader reader, char delimiter) {
        super(reader, delimiter);
    }
}
