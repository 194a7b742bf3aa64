/*
 * Wraps a non-null Activity stored as a plain Object.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import common.internal.api.Preconditions;

public class OooO {
    private final Object OooO00o;

    public OooO(Activity activity) {
        super();
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.OooO00o = activity;
    }

    public final Activity OooO00o() {
        return (Activity)this.OooO00o;
    }

    /**
     * Throws ClassCastException unless OooO0Oo is true, so check that first.
     */
    public final FragmentActivity OooO0O0() {
        return (FragmentActivity)this.OooO00o;
    }

    /**
     * Always true, since the only constructor stores a non-null Activity.
     */
    public final boolean OooO0OO() {
        return this.OooO00o instanceof Activity;
    }

    public final boolean OooO0Oo() {
        return this.OooO00o instanceof FragmentActivity;
    }
}
