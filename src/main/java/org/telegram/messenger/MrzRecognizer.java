package org.telegram.messenger;

/**
 * The data read from the machine-readable zone of an identity document.
 */
public class MrzRecognizer {

    public static class Result {
        public int type;
        public String firstName;
        public String lastName;
        public String number;
        public String nationality;
        public String issuingCountry;
        public int birthDay;
        public int birthMonth;
        public int birthYear;
        public int expiryDay;
        public int expiryMonth;
        public int expiryYear;
        public int gender;
    }
}
