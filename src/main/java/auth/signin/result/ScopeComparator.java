/*
 * Orders Scope objects by comparing their URI strings with String.compareTo, so a URI starting
 * "email" sorts before one starting "profile". Non-Scope arguments throw ClassCastException, and
 * the private constructor leaves INSTANCE as the only instance.
 */
package auth.signin.result;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    private ScopeComparator() {
    }

    public static final ScopeComparator INSTANCE = new ScopeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }

}
