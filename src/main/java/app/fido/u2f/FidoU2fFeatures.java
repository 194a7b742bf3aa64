/*
 * Declares versioned Feature constants, one per named capability, and gathers them into
 * allFeatures. Each Feature pairs a unique name string with an integer version; most are version
 * 1, and a few are 2 or 3. The class only holds constants, and because it is abstract it cannot be
 * instantiated directly.
 */
package app.fido.u2f;

import com.google.android.gms.common.Feature;

public abstract class FidoU2fFeatures {
    /**
     * Field names mostly follow the name strings, but the strings are the values a Feature holds,
     * so search by the string.
     */
    public static final Feature cancelTargetDirectTransfer =
            new Feature("cancel_target_direct_transfer", 1);
    public static final Feature deleteCredential =
            new Feature("delete_credential", 1);
    public static final Feature deleteDevicePublicKey =
            new Feature("delete_device_public_key", 1);
    public static final Feature getOrGenerateDevicePublicKey =
            new Feature("get_or_generate_device_public_key", 1);
    public static final Feature getPasskeys =
            new Feature("get_passkeys", 1);
    public static final Feature updatePasskey =
            new Feature("update_passkey", 1);
    public static final Feature isUserVerifyingPlatformAuthenticatorAvailableForCredential =
            new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1);
    public static final Feature isUserVerifyingPlatformAuthenticatorAvailable =
            new Feature("is_user_verifying_platform_authenticator_available", 1);
    /**
     * Version 2, one of six entries above 1; the string has an api segment that the field name
     * leaves out.
     */
    public static final Feature privilegedListCredentials =
            new Feature("privileged_api_list_credentials", 2);
    public static final Feature startTargetDirectTransfer =
            new Feature("start_target_direct_transfer", 1);
    /**
     * Like the entry above, the string keeps an api segment that firstPartyGetLinkInfo drops.
     */
    public static final Feature firstPartyGetLinkInfo =
            new Feature("first_party_api_get_link_info", 1);
    /**
     * Version 3, the highest in this class, shared only with zeroPartySign and
     * zeroPartyAuthenticatePasskey.
     */
    public static final Feature zeroPartyRegister =
            new Feature("zero_party_api_register", 3);
    public static final Feature zeroPartySign =
            new Feature("zero_party_api_sign", 3);
    /**
     * Version 2, while the register and sign entries beside it are at 3.
     */
    public static final Feature zeroPartyListDiscoverableCredentials =
            new Feature("zero_party_api_list_discoverable_credentials", 2);
    public static final Feature zeroPartyAuthenticatePasskey =
            new Feature("zero_party_api_authenticate_passkey", 3);
    /**
     * From here on, every zero-party entry is at version 1.
     */
    public static final Feature zeroPartyRegisterPasskey =
            new Feature("zero_party_api_register_passkey", 1);
    public static final Feature zeroPartyRegisterPasskeyWithSyncAccount =
            new Feature("zero_party_api_register_passkey_with_sync_account", 1);
    public static final Feature zeroPartyGetHybridClientRegistrationPendingIntent =
            new Feature("zero_party_api_get_hybrid_client_registration_pending_intent", 1);
    public static final Feature zeroPartyGetHybridClientSignPendingIntent =
            new Feature("zero_party_api_get_hybrid_client_sign_pending_intent", 1);
    /**
     * The browser pair lists sign before registration, the reverse of the hybrid pair above, and
     * neither entry carries the zero_party_api prefix.
     */
    public static final Feature getBrowserHybridClientSignPendingIntent =
            new Feature("get_browser_hybrid_client_sign_pending_intent", 1);
    public static final Feature getBrowserHybridClientRegistrationPendingIntent =
            new Feature("get_browser_hybrid_client_registration_pending_intent", 1);
    /**
     * Version 2, the only privileged-prefixed entry above 1 besides privilegedListCredentials.
     */
    public static final Feature privilegedAuthenticatePasskey =
            new Feature("privileged_authenticate_passkey", 2);
    public static final Feature privilegedRegisterPasskeyWithSyncAccount =
            new Feature("privileged_register_passkey_with_sync_account", 1);
    /**
     * The privileged hybrid pair runs registration then sign, matching the order of the plain
     * hybrid pair.
     */
    public static final Feature zeroPartyGetPrivilegedHybridClientRegistrationPendingIntent =
            new Feature("zero_party_api_get_privileged_hybrid_client_registration_pending_intent",
                        1);
    public static final Feature zeroPartyGetPrivilegedHybridClientSignPendingIntent =
            new Feature("zero_party_api_get_privileged_hybrid_client_sign_pending_intent", 1);
    /**
     * The four security-key-only entries run plain sign, plain registration, privileged sign, then
     * privileged registration, all at version 1.
     */
    public static final Feature zeroPartyGetFidoSecurityKeyOnlySignPendingIntent =
            new Feature("zero_party_api_get_fido_security_key_only_sign_pending_intent", 1);
    public static final Feature zeroPartyGetFidoSecurityKeyOnlyRegistrationPendingIntent =
            new Feature("zero_party_api_get_fido_security_key_only_registration_pending_intent", 1);
    public static final Feature zeroPartyGetPrivilegedFidoSecurityKeyOnlySignPendingIntent =
            new Feature("zero_party_api_get_privileged_fido_security_key_only_sign_pending_intent",
                        1);
    public static final Feature zeroPartyGetPrivilegedFidoSecurityKeyOnlyRegistrationPendingIntent =
            new Feature("zero_party_api_get_privileged_fido_security_key_only_registration_pending_intent",
                        1);

    /**
     * Must stay after every constant it lists: static initializers run in textual order, so a
     * constant declared below this array would be stored here as null. It holds all 29 constants
     * in declaration order, and a new Feature is left out unless it is added here as well.
     */
    public static final Feature[] allFeatures = {
            cancelTargetDirectTransfer,
            deleteCredential,
            deleteDevicePublicKey,
            getOrGenerateDevicePublicKey,
            getPasskeys,
            updatePasskey,
            isUserVerifyingPlatformAuthenticatorAvailableForCredential,
            isUserVerifyingPlatformAuthenticatorAvailable,
            privilegedListCredentials,
            startTargetDirectTransfer,
            firstPartyGetLinkInfo,
            zeroPartyRegister,
            zeroPartySign,
            zeroPartyListDiscoverableCredentials,
            zeroPartyAuthenticatePasskey,
            zeroPartyRegisterPasskey,
            zeroPartyRegisterPasskeyWithSyncAccount,
            zeroPartyGetHybridClientRegistrationPendingIntent,
            zeroPartyGetHybridClientSignPendingIntent,
            getBrowserHybridClientSignPendingIntent,
            getBrowserHybridClientRegistrationPendingIntent,
            privilegedAuthenticatePasskey,
            privilegedRegisterPasskeyWithSyncAccount,
            zeroPartyGetPrivilegedHybridClientRegistrationPendingIntent,
            zeroPartyGetPrivilegedHybridClientSignPendingIntent,
            zeroPartyGetFidoSecurityKeyOnlySignPendingIntent,
            zeroPartyGetFidoSecurityKeyOnlyRegistrationPendingIntent,
            zeroPartyGetPrivilegedFidoSecurityKeyOnlySignPendingIntent,
            zeroPartyGetPrivilegedFidoSecurityKeyOnlyRegistrationPendingIntent
    };
}
