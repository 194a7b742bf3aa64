package org.telegram.PhoneFormat;

import java.util.ArrayList;

/**
 * One international calling code and the countries (ISO codes, lower case) that share it.
 */
public class CallingCodeInfo {
    public String callingCode = "";
    public ArrayList<String> countries = new ArrayList<>();
}
