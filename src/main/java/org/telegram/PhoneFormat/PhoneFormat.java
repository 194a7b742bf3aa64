package org.telegram.PhoneFormat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Locale;

/**
 * Phone numbers as people read them: "+44 20 7946 0958" from "+442079460958", and the calling
 * code that a number starts with. The rules come from libphonenumber's metadata.
 */
public class PhoneFormat {

    private static volatile PhoneFormat Instance;
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public static PhoneFormat getInstance() {
        PhoneFormat localInstance = Instance;
        if (localInstance == null) {
            synchronized (PhoneFormat.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PhoneFormat();
                }
            }
        }
        return localInstance;
    }

    /** Keeps the digits of the text, and a leading +. */
    public static String strip(String str) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9' || c == '+' && res.length() == 0) {
                res.append(c);
            }
        }
        return res.toString();
    }

    /**
     * The number in international form, grouped as its country writes it. A number that no
     * country's plan fits, or one without a +, comes back as it was given.
     */
    public String format(String orig) {
        if (orig == null) {
            return null;
        }
        String str = strip(orig);
        if (!str.startsWith("+") || str.length() < 2) {
            return orig;
        }
        try {
            Phonenumber.PhoneNumber number = util.parse(str, "ZZ");
            if (!util.isPossibleNumber(number)) {
                return orig;
            }
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return orig;
        }
    }

    /**
     * The calling code (1 to 3 digits; no code is the start of another) that the number starts with, and the
     * countries that use it; null when none does.
     */
    public CallingCodeInfo findCallingCodeInfo(String str) {
        if (str == null) {
            return null;
        }
        String digits = strip(str);
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        for (int len = 1; len <= 3 && len <= digits.length(); len++) {
            int code;
            try {
                code = Integer.parseInt(digits.substring(0, len));
            } catch (NumberFormatException e) {
                return null;
            }
            List<String> regions = util.getRegionCodesForCountryCode(code);
            if (regions.isEmpty()) {
                continue;
            }
            CallingCodeInfo info = new CallingCodeInfo();
            info.callingCode = String.valueOf(code);
            for (String region : regions) {
                if (!"001".equals(region)) {
                    info.countries.add(region.toLowerCase(Locale.ROOT));
                }
            }
            return info;
        }
        return null;
    }
}
