/*
 * Abstract type with no members; TranslationOptions accepts one without storing it.
 */
package app.languageid;

public abstract class ModelRef {
}
