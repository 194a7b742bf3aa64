/*
 * Named Feature constants for location, each a name paired with a version number, created once
 * when the class loads. Every constant has version 1 except GET_CURRENT_LOCATION, which has 2.
 * ALL_FEATURES collects all eleven in declaration order.
 */
package location;

import com.google.android.gms.common.Feature;

public abstract class LocationFeatures {
    public static final Feature ULR_PRIVATE = new Feature("name_ulr_private", 1);
    public static final Feature SLEEP_SEGMENT_REQUEST = new Feature("name_sleep_segment_request", 1);
    public static final Feature GET_LAST_ACTIVITY = new Feature("get_last_activity_feature_id", 1);
    public static final Feature SUPPORT_CONTEXT = new Feature("support_context_feature_id", 1);
    public static final Feature GET_CURRENT_LOCATION = new Feature("get_current_location", 2);
    public static final Feature GET_LAST_LOCATION_WITH_REQUEST = new Feature("get_last_location_with_request", 1);
    public static final Feature SET_MOCK_MODE = new Feature("set_mock_mode_with_callback", 1);
    public static final Feature SET_MOCK_LOCATION = new Feature("set_mock_location_with_callback", 1);
    public static final Feature INJECT_LOCATION = new Feature("inject_location_with_callback", 1);
    public static final Feature LOCATION_UPDATES = new Feature("location_updates_with_callback", 1);
    public static final Feature SAFE_PARCELABLE_IN_INTENTS = new Feature("use_safe_parcelable_in_intents", 1);
    /**
     * A new constant must also be added here by hand, since the array does not pick up fields on
     * its own.
     */
    public static final Feature[] ALL_FEATURES = {ULR_PRIVATE, SLEEP_SEGMENT_REQUEST, GET_LAST_ACTIVITY, SUPPORT_CONTEXT, GET_CURRENT_LOCATION, GET_LAST_LOCATION_WITH_REQUEST, SET_MOCK_MODE, SET_MOCK_LOCATION, INJECT_LOCATION, LOCATION_UPDATES, SAFE_PARCELABLE_IN_INTENTS};
}
