/*
 * Empty abstract class with no members or behaviour.
 */
package app.cache;

public abstract class CacheOptions {
}
