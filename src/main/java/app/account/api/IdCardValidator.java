/*
 * Checks whether an identity number string is well formed and returns a result string that says
 * which check failed or that all passed. `validate` accepts only 15- or 18-character input and
 * turns it into a 17-character body, widening the 15-character form with an inserted segment. It
 * then runs in order a body regex, a birthday regex, year and future-date limits, month and day
 * ranges, a two-character prefix lookup in `provinceCodes`, and a weighted mod-11 check character.
 * Every pattern, table entry, weight and result string comes from `StringDecoder` or
 * `StringDecoder2` calls, and the class keeps no state between calls.
 */
package app.account.api;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class IdCardValidator {


    /**
     * Builds and compiles the pattern on every call, then tests the whole argument against it, so
     * a partial match inside the string does not count.
     */
    public static boolean matchesBirthdayPattern(String birthdayString) {
        String birthdayRegex = StringDecoder.decode(new byte[]{}, 95);
        Pattern pattern = Pattern.compile(birthdayRegex);
        Matcher matcher = pattern.matcher(birthdayString);
        return matcher.matches()?true:false;
    }

    /**
     * Like `matchesBirthdayPattern`, but `validate` applies it to the 17-character body before any
     * substring of that body is parsed as a number.
     */
    public static boolean matchesBodyPattern(String idCardString) {
        String regex = StringDecoder.decode(new byte[]{}, 139);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(idCardString);
        return matcher.matches()?true:false;
    }

    /**
     * Returns a newly filled `Hashtable` on each call, so callers may change it without affecting
     * later calls. `validate` reads only whether a key exists and never uses the values.
     */
    public static Hashtable provinceCodes() {
        Hashtable provinceCodes = new Hashtable();
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 237), 
        		StringDecoder2.decode(new byte[]{}, 20));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 49));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 57), StringDecoder2.decode(new byte[]{}, 16));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 101));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 105), 
        		StringDecoder2.decode(new byte[]{}, 50));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 108), StringDecoder2.decode(new byte[]{}, 92));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 150), StringDecoder2.decode(new byte[]{}, 211));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 124));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 248), StringDecoder2.decode(new byte[]{}, 168));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 248), StringDecoder2.decode(new byte[]{}, 45));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 204), 
        		StringDecoder.decode(new byte[]{}, 211));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 131), StringDecoder2.decode(new byte[]{}, 16));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 80), 
        		StringDecoder2.decode(new byte[]{}, 39));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 143));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 168), 
        		StringDecoder.decode(new byte[]{}, 50));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 212), 
        		StringDecoder.decode(new byte[]{}, 0));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 5), 
        		StringDecoder2.decode(new byte[]{}, 241));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 235), 
        		StringDecoder.decode(new byte[]{}, 110));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 185), 
        		StringDecoder2.decode(new byte[]{}, 159));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 175));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 37), 
        		StringDecoder2.decode(new byte[]{}, 7));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 46), 
        		StringDecoder.decode(new byte[]{}, 18));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 155));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 70), 
        		StringDecoder2.decode(new byte[]{}, 94));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 151));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 112));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 138), 
        		StringDecoder.decode(new byte[]{}, 115));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 157), 
        		StringDecoder.decode(new byte[]{}, 137));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 229), 
        		StringDecoder.decode(new byte[]{}, 129));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 6), 
        		StringDecoder.decode(new byte[]{}, 73));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 23), 
        		StringDecoder2.decode(new byte[]{}, 89));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 84), 
        		StringDecoder.decode(new byte[]{}, 187));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 89), 
        		StringDecoder.decode(new byte[]{}, 56));
        provinceCodes.put(StringDecoder2.decode(new byte[]{}, 9), 
        		StringDecoder2.decode(new byte[]{}, 153));
        provinceCodes.put(StringDecoder.decode(new byte[]{}, 244), 
        		StringDecoder2.decode(new byte[]{}, 226));
        return provinceCodes;
    }

    /**
     * The checks stop at the first failure, and each failure returns the string from its own
     * decoder call. Null input throws on `length()`, and that exception is caught below.
     */
    public static String validate(String idCardString) {
        // Eleven entries, one for each possible remainder of a sum divided by 11, indexed 0 to 10.
        String []checkcode = {StringDecoder.decode(new byte[]{}, 49), 
        		StringDecoder2.decode(new byte[]{}, 69), 
        		StringDecoder2.decode(new byte[]{}, 40), 
        		StringDecoder2.decode(new byte[]{}, 127), 
        		StringDecoder.decode(new byte[]{}, 236), 
        		StringDecoder2.decode(new byte[]{}, 215), 
        		StringDecoder2.decode(new byte[]{}, 127), 
        		StringDecoder2.decode(new byte[]{}, 51), 
        		StringDecoder.decode(new byte[]{}, 66), 
        		StringDecoder2.decode(new byte[]{}, 39), 
        		StringDecoder.decode(new byte[]{}, 115)};
        // Seventeen entries, one per body position. Each is parsed with `Integer.parseInt` inside
        // the checksum loop.
        String []weights = {StringDecoder.decode(new byte[]{}, 25), 
        		StringDecoder.decode(new byte[]{}, 114), 
        		StringDecoder2.decode(new byte[]{}, 161), 
        		StringDecoder2.decode(new byte[]{}, 181), 
        		StringDecoder.decode(new byte[]{}, 141), 
        		StringDecoder.decode(new byte[]{}, 72), 
        		StringDecoder.decode(new byte[]{}, 164), 
        		StringDecoder2.decode(new byte[]{}, 34), 
        		StringDecoder2.decode(new byte[]{}, 149), 
        		StringDecoder.decode(new byte[]{}, 83), 
        		StringDecoder.decode(new byte[]{}, 248), 
        		StringDecoder.decode(new byte[]{}, 207), 
        		StringDecoder2.decode(new byte[]{}, 51), 
        		StringDecoder.decode(new byte[]{}, 101), 
        		StringDecoder2.decode(new byte[]{}, 90), 
        		StringDecoder.decode(new byte[]{}, 251), 
        		StringDecoder.decode(new byte[]{}, 144)};
        // Holds the 17-character body that every later check reads. The computed check character
        // is appended to it at the end.
        StringBuffer id17Code = new StringBuffer();

        try {
            // Any length other than 15 or 18 returns the same decoder call that the catch block
            // returns.
            if ((idCardString.length() != 15) && (idCardString.length() != 18))
                return StringDecoder2.decode(new byte[]{}, 140);
            else {
                // For 18 characters the supplied check character is dropped here and compared
                // against the recomputed one near the end.
                if (idCardString.length() == 18) {
                    id17Code.append(idCardString.substring(0, 17));
                } else if (idCardString.length() == 15) {
                    // Keeps the first 6 characters, inserts a decoded segment, then appends the
                    // remaining 9. Positions 6 to 13 of the body are read as the date later, so
                    // this insert is what makes the two input lengths line up.
                    id17Code.append(idCardString.substring(0, 6)).append(StringDecoder.decode(new byte[]{}, 30)).append(idCardString.substring(6, 15));
                }

                if (!matchesBodyPattern((id17Code.toString()))) {
                    return StringDecoder.decode(new byte[]{}, 54);
                }

                String birthday;
                // Body positions 6-9, 10-11 and 12-13 are joined with decoded separators and
                // tested as one string.
                birthday = id17Code.substring(6, 10) + StringDecoder.decode(new byte[]{}, 183) + id17Code.substring(10, 12) + StringDecoder2.decode(new byte[]{}, 117) + id17Code.substring(12, 14);
                if (!matchesBirthdayPattern(birthday)) {
                    return StringDecoder2.decode(new byte[]{}, 211);
                }

                GregorianCalendar gc = new GregorianCalendar();
                SimpleDateFormat simpleDate = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 214));
                // Rejects a body whose year is more than 150 below the current year, so a
                // difference of 151 fails and 150 passes. It also rejects a date after the current
                // moment, because the elapsed milliseconds then go negative. A `ParseException`
                // from the decoded format goes to the catch block.
                if ((gc.get(Calendar.YEAR) - Integer.parseInt(id17Code.substring(6, 10)) > 150) || (gc.getTime().getTime() - simpleDate.parse(id17Code.substring(6, 10) + StringDecoder.decode(new byte[]{}, 162) + id17Code.substring(10, 12) + StringDecoder.decode(new byte[]{}, 237) + id17Code.substring(12, 14)).getTime() < 0)) {
                    return StringDecoder2.decode(new byte[]{}, 18);
                }

                // The month must be 1 to 12: 00 and 13 both fail.
                if ((Integer.parseInt(id17Code.substring(10, 12)) > 12) || (Integer.parseInt(id17Code.substring(10, 12)) == 0)) {
                    return StringDecoder.decode(new byte[]{}, 88);
                }

                // The day only has to fall in 1 to 31. It is not checked against the month's
                // length here.
                if ((Integer.parseInt(id17Code.substring(12, 14)) > 31) || (Integer.parseInt(id17Code.substring(12, 14)) == 0)) {
                    return StringDecoder2.decode(new byte[]{}, 96);
                }

                // Only the first two body characters are looked up, so the rest of the region
                // prefix is not checked here.
                if (provinceCodes().get(id17Code.substring(0, 2)) == null) {
                    return StringDecoder2.decode(new byte[]{}, 139);
                }

                // Each digit is multiplied by the weight at the same index. For example, a total
                // of 123 gives 123 % 11 = 2, so `checkcode[2]` is appended. A non-digit character
                // makes `parseInt` throw, and the catch block handles it.
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += Integer.parseInt(String.valueOf(id17Code.charAt(i))) * Integer.parseInt(weights[i]);
                }

                id17Code.append(checkcode[sum % 11]);
                // Only 18-character input is compared, and `equals` is case-sensitive. A
                // 15-character input that reaches this point skips the comparison and falls
                // through to the success return.
                if ((idCardString.length() == 18) && !idCardString.equals(id17Code.toString())) {
                    return StringDecoder2.decode(new byte[]{}, 104);
                }
            }

        } catch (Exception e) {
            // Any runtime failure above, such as null input or an unparseable number, is printed
            // and turned into the same result as a bad length.
            e.printStackTrace();
            return StringDecoder2.decode(new byte[]{}, 140);
        }
        // Reached only when every check passed, for either input length.
        return StringDecoder2.decode(new byte[]{}, 187);
    }
}
