/*
 * Holds the field extraction and pattern checks that the UA import providers use to recognise a
 * layout from a single record. getValue pulls a cleaned field out of a parsed row, or null when
 * there is none. Each validate method returns false for null instead of throwing, so a provider
 * can pass getValue's result straight in.
 */
package cpdt.client.ua.drimport.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class DRImportUtil
{

    private static final String FSA_STR = "^[A-Za-z]\\d[A-Za-z]";

    private static final String LDU_STR = "\\d[A-Za-z]\\d";

    private static final Pattern FSA_PATTERN = Pattern.compile(FSA_STR);

    private static final Pattern FSA_LDU_PATTERN = Pattern.compile(FSA_STR + LDU_STR);

    /**
     * matches() needs the whole string to fit, so with FSA_PATTERN and FSA_LDU_PATTERN "K1A",
     * "K1A0B1" and "K1A 0B1" are accepted, while "K1A0B" and "K1A  0B1" are not.
     */
    private static final Pattern FSA_SPACE_LDU_PATTERN = Pattern.compile(FSA_STR + " " + LDU_STR);

    private static final Pattern DMDMID_PATTERN = Pattern.compile("^[A-Za-z]{2}\\d{4}");

    /**
     * Nine characters: letter, digit, three letters, four digits, for example "K1AAB1234".
     */
    private static final Pattern FSADMDMID_PATTERN = Pattern.compile("^[A-Za-z]\\d[A-Za-z]{3}\\d{4}");

    String getValue(String[] fields, int index)
    {
        // fields is null when the file has no lines
        if (fields != null && fields.length - 1 >= index)
        {
            String value = fields[index];
            // Surrounding double quotes are removed before trimming, so "" or a value that is only
            // spaces becomes null, just like a missing index.
            value = StringUtils.strip(value, "\"");
            return StringUtils.trimToNull(value);
        }
        return null;
    }

    boolean validateFsaLdu(String fsaLdu)
    {
        if (fsaLdu == null)
        {
            return false;
        }

        Matcher mFSA = FSA_PATTERN.matcher(fsaLdu);
        Matcher mFSA_LDU = FSA_LDU_PATTERN.matcher(fsaLdu);
        Matcher mFSA_SPACE_LDU = FSA_SPACE_LDU_PATTERN.matcher(fsaLdu);

        return mFSA.matches() || mFSA_LDU.matches() || mFSA_SPACE_LDU.matches();
    }

    boolean validateDmDmId(String dmDmId)
    {
        if (dmDmId == null)
        {
            return false;
        }

        Matcher m = DMDMID_PATTERN.matcher(dmDmId);

        return m.matches();
    }

    boolean validateFsaDmDmId(String fsaDmDmId)
    {
        if (fsaDmDmId == null)
        {
            return false;
        }

        Matcher m = FSADMDMID_PATTERN.matcher(fsaDmDmId);

        return m.matches();
    }

    boolean validateRecordType(String value, String expectedValue)
    {
        try
        {
            // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
            // text, so a missing field or a bad expectedValue lands in the catch and returns
            // false.
            if (Integer.valueOf(expectedValue).compareTo(Integer.valueOf(value)) != 0)
            {
                return false;
            }

        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }
}
