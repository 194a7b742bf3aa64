/*
 * Empty abstract type passed to ClientApiKey's constructor, which does not store it.
 */
package common.internal.api;

public abstract class ApiSpec
{
}
