/*
 * Declares the module-install feature at version 7 and a one-element array holding it.
 */
package app.gms.support;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallFeatures {
    public static final Feature moduleInstallFeature = new Feature("moduleinstall", 7L);

    public static final Feature[] moduleInstallFeatures = new Feature[]{
            moduleInstallFeature
    };
}
