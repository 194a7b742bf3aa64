/*
 * Declares named capability features, each at version 1, and collects all thirteen into
 * ALL_FEATURES so callers can advertise or check the full set at once. Every value is created in a
 * single static block when the class loads.
 */
package app.cast2;

import com.google.android.gms.common.Feature;

public abstract class CastFeatures {
    public static final Feature CXLESS_CAF_CONTROL;
    public static final Feature[] ALL_FEATURES;
    public static final Feature CLIENT_SIDE_LOGGING;
    public static final Feature ANALYTICS_PROTO_ENUM_TRANSLATION;
    public static final Feature GET_CAST_SETTINGS;
    public static final Feature GET_CLIENT_UPDATED_INFO;
    public static final Feature GET_RELAY_ACCESS_TOKEN;
    public static final Feature CXLESS_CLIENT_MINIMAL;
    public static final Feature INTEGER_TO_INTEGER_MAP;
    public static final Feature MODULE_FLAG_CONTROL;
    public static final Feature DISCOVERY_HINT_SUPPLY;
    public static final Feature RELAY_CASTING_SET_ACTIVE_ACCOUNT;
    public static final Feature RELAY_CASTING_SET_REMOTE_CASTING_MODE;
    public static final Feature SET_BUNDLE_SETTING;

    static {
        // Each Feature pairs a name string with a version number, and every feature here uses
        // version 1.
        CLIENT_SIDE_LOGGING = new Feature("client_side_logging", 1L);
        CXLESS_CLIENT_MINIMAL = new Feature("cxless_client_minimal", 1L);
        CXLESS_CAF_CONTROL = new Feature("cxless_caf_control", 1L);
        MODULE_FLAG_CONTROL = new Feature("module_flag_control", 1L);
        DISCOVERY_HINT_SUPPLY = new Feature("discovery_hint_supply", 1L);
        RELAY_CASTING_SET_ACTIVE_ACCOUNT = new Feature("relay_casting_set_active_account", 1L);
        ANALYTICS_PROTO_ENUM_TRANSLATION = new Feature("analytics_proto_enum_translation", 1L);
        INTEGER_TO_INTEGER_MAP = new Feature("integer_to_integer_map", 1L);
        RELAY_CASTING_SET_REMOTE_CASTING_MODE = new Feature("relay_casting_set_remote_casting_mode", 1L);
        GET_RELAY_ACCESS_TOKEN = new Feature("get_relay_access_token", 1L);
        GET_CAST_SETTINGS = new Feature("get_cast_settings", 1L);
        SET_BUNDLE_SETTING = new Feature("set_bundle_setting", 1L);
        GET_CLIENT_UPDATED_INFO = new Feature("get_client_updated_info", 1L);
        // Built last, after every element has been assigned. The array order follows the
        // assignments above, not the field declarations. A new feature must be created above and
        // also appended here, or it will be missing from the set.
        ALL_FEATURES = new Feature[]{CLIENT_SIDE_LOGGING, CXLESS_CLIENT_MINIMAL, CXLESS_CAF_CONTROL,
                MODULE_FLAG_CONTROL, DISCOVERY_HINT_SUPPLY, RELAY_CASTING_SET_ACTIVE_ACCOUNT,
                ANALYTICS_PROTO_ENUM_TRANSLATION, INTEGER_TO_INTEGER_MAP, RELAY_CASTING_SET_REMOTE_CASTING_MODE,
                GET_RELAY_ACCESS_TOKEN, GET_CAST_SETTINGS, SET_BUNDLE_SETTING, GET_CLIENT_UPDATED_INFO};
    }
}
