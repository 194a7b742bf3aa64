/*
 * Empty abstract type that ClientApiKey's builder accepts but does not keep.
 */
package common.internal.api;

public abstract class ApiOptions
{
}
