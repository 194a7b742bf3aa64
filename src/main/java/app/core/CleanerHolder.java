/*
 * Holds the ResourceCleaner given at construction in a final field.
 */
package app.core;

public class CleanerHolder {

  private final ResourceCleaner cleaner;

  public CleanerHolder(ResourceCleaner cleaner) {
    this.cleaner = cleaner;
  }
}
