/*
 * Empty abstract type; the provider passes null for it to LanguageIdLoggerFactory.
 */
package app.logging.encode;

public abstract class LogSenderConfig {
}
