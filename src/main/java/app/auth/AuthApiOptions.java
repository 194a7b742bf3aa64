package app.auth;

import com.google.android.gms.common.api.OooO00o_2;

/**
 * Marker type for auth API options; declares no members.
 */
public abstract class AuthApiOptions implements OooO00o_2.OooO0Oo_2
{
}
