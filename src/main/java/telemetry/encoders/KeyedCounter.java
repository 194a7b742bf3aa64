/*
 * Immutable value that pairs a KeyType key with an Integer count, filled from a
 * KeyedCounterBuilder through its static readers. Equality and hashing cover all four fields and
 * compare them null-safely.
 */
package telemetry.encoders;

import com.google.android.gms.common.internal.Objects;

public final class KeyedCounter {

  private final KeyType key;
  private final Integer count;
  private final Integer extraCount;
  private final Boolean extraFlag;

  /**
   * This only constructor leaves extraCount and extraFlag null, so two counters built this way are
   * equal exactly when their key and count match.
   */
  KeyedCounter(KeyedCounterBuilder keyedCounterBuilder, ReportNodeEighteen reportNode) {
    this.key = KeyedCounterBuilder.readKey(keyedCounterBuilder);
    this.count = KeyedCounterBuilder.readCount(keyedCounterBuilder);
    this.extraCount = null;
    this.extraFlag = null;
  }

  public KeyType getKey() {
    return key;
  }

  public Integer getCount() {
    return count;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (!(obj instanceof KeyedCounter)) {
        return false;
      } else {
        KeyedCounter keyedCounter = (KeyedCounter) obj;
        return Objects.equal(key, keyedCounter.key) &&
            Objects.equal(count, keyedCounter.count) &&
            Objects.equal(extraCount, keyedCounter.extraCount) &&
            Objects.equal(extraFlag, keyedCounter.extraFlag);
      }
    }
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(key, count, extraCount, extraFlag);
  }
}
