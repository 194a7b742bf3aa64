/*
 * Immutable value holding a library name, a firelog flag and the firelog event type that
 * CctLogSender uses to pick JSON or protobuf.
 */
package acceleration.benchmark;

final class MlKitLoggingOptions extends LabelerOptions {
  private final String libraryName;
  private final boolean enableFirelog;
  private final int firelogEventType;
  MlKitLoggingOptions(
      String str, boolean enableFirelog, int firelogEventType, EmptyBaseC emptyBaseC) {
    libraryName = str;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public final int getFirelogEventType() {
    return firelogEventType;
  }

  @Override
  public final String getLibraryName() {
    return libraryName;
  }

  @Override
  public final boolean isEnableFirelog() {
    return enableFirelog;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Equality is by value against any LabelerOptions, read through its getters; libraryName must
    // be non-null here and in hashCode.
    if (obj instanceof LabelerOptions) {
      LabelerOptions other = (LabelerOptions) obj;
      return libraryName.equals(other.getLibraryName())
          && enableFirelog == other.isEnableFirelog()
          && firelogEventType == other.getFirelogEventType();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result1 = 1000003;
    int result = result1 ^ libraryName.hashCode();
    // Booleans hash as 1231 for true and 1237 for false, mixed in with the 1000003 multiplier at
    // each step.
    int enableHash = true != enableFirelog ? 1237 : 1231;
    result = (result * result1) ^ enableHash;
    return (result * result1) ^ firelogEventType;
  }

  @Override
  public final String toString() {
    return "MLKitLoggingOptions{libraryName="
        + libraryName
        + ", enableFirelog="
        + enableFirelog
        + ", firelogEventType="
        + firelogEventType
        + "}";
  }
}
