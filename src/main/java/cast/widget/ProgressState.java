/*
 * Holds six public mutable fields, five ints and a boolean, and defines value equality and hashing
 * over all six, so two instances whose fields all match compare equal.
 */
package cast.widget;

import common.internal.api.ObjectUtils;

public final class ProgressState {
  public int eventCode;
  public int sourceId;
  public int priority;
  public int sessionId;
  public int retryCount;
  public boolean enabled;

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;

    // Only allow comparison to other ProgressState objects.
    if (!(other instanceof ProgressState)) return false;

    ProgressState o = (ProgressState) other;
    return eventCode == o.eventCode
        && sourceId == o.sourceId
        && priority == o.priority
        && sessionId == o.sessionId
        && retryCount == o.retryCount
        && enabled == o.enabled;
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the fields that equals compares, so equal instances get equal hash codes.
    return ObjectUtils.hash(eventCode, sourceId, priority, sessionId, retryCount, enabled);
  }
}
