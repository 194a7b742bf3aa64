/*
 * Named, versioned capabilities of the identity service. Each Feature pairs a name with the
 * minimum version the connected service must offer. The calls in CredentialSavingApiClient and
 * SignInApiClient name the one they need.
 */
package app.gms.identity;

import com.google.android.gms.common.Feature;

public abstract class SignInFeatures {
    public static final Feature beginSignInFeature = new Feature("auth_api_credentials_begin_sign_in", 9L);

    public static final Feature signOutFeature = new Feature("auth_api_credentials_sign_out", 2L);

    public static final Feature authorizeFeature = new Feature("auth_api_credentials_authorize", 1L);

    public static final Feature revokeAccessFeature = new Feature("auth_api_credentials_revoke_access", 1L);

    public static final Feature savePasswordFeature = new Feature("auth_api_credentials_save_password", 4L);

    public static final Feature getSignInIntentFeature = new Feature("auth_api_credentials_get_sign_in_intent", 6L);

    public static final Feature saveAccountLinkingTokenFeature = new Feature("auth_api_credentials_save_account_linking_token", 3L);

    public static final Feature getPhoneNumberHintIntentFeature = new Feature("auth_api_credentials_get_phone_number_hint_intent", 3L);

    /**
     * The full set of eight, which SignInServiceClient reports from getApiFeatures as the features
     * of its API.
     */
    public static final Feature[] features = new Feature[]{
            beginSignInFeature,
            signOutFeature,
            authorizeFeature,
            revokeAccessFeature,
            savePasswordFeature,
            getSignInIntentFeature,
            saveAccountLinkingTokenFeature,
            getPhoneNumberHintIntentFeature
    };
}
