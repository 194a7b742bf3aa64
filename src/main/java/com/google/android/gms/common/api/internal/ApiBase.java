/*
 * Empty abstract base type with no members; it adds no behavior.
 */
package com.google.android.gms.common.api.internal;

public abstract class ApiBase {
}
