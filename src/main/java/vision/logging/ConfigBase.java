/*
 * Declares an empty, package-private abstract class with no members.
 */
package vision.logging;

abstract class ConfigBase {}
