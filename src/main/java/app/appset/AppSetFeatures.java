/*
 * Declares a single feature named app_set_id at version 1, plus an array that holds it.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public abstract class AppSetFeatures
{
    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);
    
    public static final Feature[] FEATURES = { APP_SET_ID };
}
