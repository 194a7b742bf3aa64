/*
 * Named SMS features with versions. ALL_FEATURES is what the client reports as its API features,
 * and SMS_RETRIEVE is the one the retrieve call requires.
 */
package auth.sms;

import com.google.android.gms.common.Feature;

public abstract class Features {

    public static final Feature SMS_CODE_AUTOFILL = new Feature("sms_code_autofill", 2L);
    public static final Feature SMS_CODE_BROWSER = new Feature("sms_code_browser", 2L);
    public static final Feature SMS_RETRIEVE = new Feature("sms_retrieve", 1L);
    public static final Feature USER_CONSENT = new Feature("user_consent", 3L);

    public static final Feature[] ALL_FEATURES = new Feature[] {
        SMS_CODE_AUTOFILL,
        SMS_CODE_BROWSER,
        SMS_RETRIEVE,
        USER_CONSENT,
    };
}
