package app.logging.encode;

/**
 * The name a language-identification log event is logged under; the logger also throttles per
 * name. The engine that logs under these names is not part of this tree, so none is declared yet.
 */
public enum LogEvent {
}
