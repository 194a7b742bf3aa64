package com.google.android.gms.common;

public abstract class OooO0oo {

    // Returns the code whose value minus one equals statusCode, or 1 if none matches.
    static int OooO00o(int statusCode) {
        int[] codes = new int[]{1, 2, 3};
        int length = codes.length;
        int i = 0;
        while (i < length) {
            int errorCode = codes[i];
            // No value in the fixed table is 0, so this throw never runs.
            if (errorCode == 0) {
                throw null;
            }
            if (errorCode - 1 == statusCode) {
                return errorCode;
            }
            i++;
        }
        return 1;
    }

}
