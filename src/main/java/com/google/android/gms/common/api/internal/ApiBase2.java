/*
 * Abstract base class whose only member is a public no-argument constructor.
 */
package com.google.android.gms.common.api.internal;

public abstract class ApiBase2
{

    public ApiBase2()
    {
    }
}
