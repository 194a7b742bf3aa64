/*
 * Empty abstract base implementing Api.ApiOptions that adds no members.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public abstract class AuthApiOptions implements Api.ApiOptions
{
}
