/*
 * Empty package-private abstract class in the vision package.
 */
package app.vision;

abstract class Reserved {

}
