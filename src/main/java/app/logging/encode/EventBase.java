package app.logging.encode;

/**
 * Empty package-private abstract class, visible as a type only here.
 */
abstract class EventBase {
}
