/*
 * Looks up string resources by name in the package that owns the StringIds.ANCHOR resource; the
 * constructor resolves that package once from the context's resources.
 */
package common.internal.api;

import android.content.Context;
import android.content.res.Resources;

import resources.StringIds;

public class StringResourceLookup
{
    private final Resources resources;
    private final String resourcePackageName;
    
    public StringResourceLookup(final Context context) {
        Preconditions.checkNotNullValue(context);
        final Resources resources = context.getResources();
        this.resources = resources;
        this.resourcePackageName = resources.getResourcePackageName(StringIds.ANCHOR);
    }
    
    public String getStringByName(final String s) {
        final Resources resources = this.resources;
        final int identifier = resources.getIdentifier(s, "string", this.resourcePackageName);
        // getIdentifier returns 0 for an unknown name, which becomes null here instead of reaching
        // getString.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
}
