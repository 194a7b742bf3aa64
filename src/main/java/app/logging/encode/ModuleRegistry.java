/*
 * A final class with a single constructor that accepts an EventBase and has an empty body.
 */
package app.logging.encode;

final class ModuleRegistry {

  ModuleRegistry(EventBase eventBase) {
  }
}
