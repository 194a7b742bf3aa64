/*
 * Declares Google Play services Feature descriptors for the Blockstore and restore-credential
 * APIs. Each descriptor pairs a feature name with a version number, and ALL_FEATURES gathers them
 * into one array.
 */
package app.cache.blockstore;

import com.google.android.gms.common.Feature;

public abstract class BlockstoreFeatures {
    /**
     * Versions differ: this one and retrieve-with-options are at 3, store-with-options and
     * delete-bytes are at 2, and the rest are at 1.
     */
    public static final Feature AUTH_BLOCKSTORE = new Feature("auth_blockstore", 3);
    public static final Feature AUTH_CLEAR_RESTORE_CREDENTIAL = new Feature("auth_clear_restore_credential", 1);
    public static final Feature AUTH_CREATE_RESTORE_CREDENTIAL = new Feature("auth_create_restore_credential", 1);
    public static final Feature AUTH_GET_RESTORE_CREDENTIAL = new Feature("auth_get_restore_credential", 1);
    public static final Feature BLOCKSTORE_DATA_TRANSFER = new Feature("blockstore_data_transfer", 1);
    public static final Feature BLOCKSTORE_DELETE_BYTES = new Feature("blockstore_delete_bytes", 2);
    public static final Feature BLOCKSTORE_ENABLE_CLOUD_BACKUP = new Feature("blockstore_enable_cloud_backup", 1);
    public static final Feature BLOCKSTORE_IS_END_TO_END_ENCRYPTION_AVAILABLE = new Feature("blockstore_is_end_to_end_encryption_available", 1);
    public static final Feature BLOCKSTORE_NOTIFY_APP_RESTORE = new Feature("blockstore_notify_app_restore", 1);
    public static final Feature BLOCKSTORE_RETRIEVE_BYTES_WITH_OPTIONS = new Feature("blockstore_retrieve_bytes_with_options", 3);
    public static final Feature BLOCKSTORE_STORE_BYTES_WITH_OPTIONS = new Feature("blockstore_store_bytes_with_options", 2);
    /**
     * Lists each of the eleven constants above exactly once, in an order unlike the declarations,
     * so a new constant must be added here by hand to be included.
     */
    public static final Feature[] ALL_FEATURES = {AUTH_BLOCKSTORE, BLOCKSTORE_DATA_TRANSFER, BLOCKSTORE_NOTIFY_APP_RESTORE, BLOCKSTORE_STORE_BYTES_WITH_OPTIONS, BLOCKSTORE_IS_END_TO_END_ENCRYPTION_AVAILABLE, BLOCKSTORE_ENABLE_CLOUD_BACKUP, BLOCKSTORE_DELETE_BYTES, BLOCKSTORE_RETRIEVE_BYTES_WITH_OPTIONS, AUTH_CLEAR_RESTORE_CREDENTIAL, AUTH_CREATE_RESTORE_CREDENTIAL, AUTH_GET_RESTORE_CREDENTIAL};
}
