/*
 * Five log levels, declared in order from debug up to none.
 */
package app.logging2;

public enum LogLevels {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
