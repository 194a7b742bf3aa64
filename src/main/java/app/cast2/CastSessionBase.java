package app.cast2;

/**
 * Empty base type with no members.
 */
public abstract class CastSessionBase {}
