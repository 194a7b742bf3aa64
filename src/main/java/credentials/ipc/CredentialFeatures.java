/*
 * Declares the credential features a client can request, each a Feature pairing a name with a
 * version number, and gathers all fourteen into ALL_FEATURES.
 */
package credentials.ipc;

import com.google.android.gms.common.Feature;

public abstract class CredentialFeatures {
   /**
    * Most are version 1; CLEAR_REGISTRY is 2, and CREATE_CREDENTIAL plus the three device setup
    * and transfer features are 3.
    */
   public static final Feature GET_CREDENTIAL = new Feature("GET_CREDENTIAL", 1L);
   public static final Feature CREDENTIAL_REGISTRY = new Feature("CREDENTIAL_REGISTRY", 1L);
   public static final Feature CLEAR_REGISTRY = new Feature("CLEAR_REGISTRY", 2L);
   public static final Feature CLEAR_CREATION_OPTIONS = new Feature("CLEAR_CREATION_OPTIONS", 1L);
   public static final Feature CLEAR_CREDENTIAL_STATE = new Feature("CLEAR_CREDENTIAL_STATE", 1L);
   public static final Feature CREATE_CREDENTIAL = new Feature("CREATE_CREDENTIAL", 3L);
   public static final Feature REGISTER_CREATION_OPTIONS = new Feature("REGISTER_CREATION_OPTIONS", 1L);
   public static final Feature REGISTER_EXPORT = new Feature("REGISTER_EXPORT", 1L);
   public static final Feature IMPORT_CREDENTIALS = new Feature("IMPORT_CREDENTIALS", 1L);
   public static final Feature SIGNAL_CREDENTIAL_STATE = new Feature("SIGNAL_CREDENTIAL_STATE", 1L);
   public static final Feature CLEAR_EXPORT = new Feature("CLEAR_EXPORT", 1L);
   public static final Feature IMPORT_CREDENTIALS_FOR_DEVICE_SETUP = new Feature("IMPORT_CREDENTIALS_FOR_DEVICE_SETUP", 3L);
   public static final Feature EXPORT_CREDENTIALS_TO_DEVICE_SETUP = new Feature("EXPORT_CREDENTIALS_TO_DEVICE_SETUP", 3L);
   public static final Feature GET_CREDENTIAL_TRANSFER_CAPABILITIES = new Feature("GET_CREDENTIAL_TRANSFER_CAPABILITIES", 3L);
   /**
    * Static fields initialize in textual order, so this array must stay below the constants or it
    * would hold nulls; a new feature must also be added here to appear in the list.
    */
   public static final Feature[] ALL_FEATURES = new Feature[]{GET_CREDENTIAL, CREDENTIAL_REGISTRY, CLEAR_REGISTRY, CLEAR_CREATION_OPTIONS,
         CLEAR_CREDENTIAL_STATE, CREATE_CREDENTIAL, REGISTER_CREATION_OPTIONS, REGISTER_EXPORT, IMPORT_CREDENTIALS, SIGNAL_CREDENTIAL_STATE,
         CLEAR_EXPORT, IMPORT_CREDENTIALS_FOR_DEVICE_SETUP, EXPORT_CREDENTIALS_TO_DEVICE_SETUP, GET_CREDENTIAL_TRANSFER_CAPABILITIES};
}
