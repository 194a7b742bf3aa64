/*
 * Public marker interface with no methods, implemented by Sentinel.
 */
package app.util;

public interface Token {

}
