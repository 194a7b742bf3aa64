package telemetry.encoders;

import common.internal.api.ObjectUtils;

/**
 * Value object pairing a key with a count. Equality and hashing cover all four fields.
 */
public final class KeyedCounter {

  private final CounterKey key;
  private final Integer count;
  private final Integer extraCount;
  private final Boolean extraFlag;

  /**
   * The reportNode argument is not read. This constructor always leaves extraCount and extraFlag
   * null.
   */
  KeyedCounter(KeyedCounterBuilder keyedCounterBuilder, ReportNodeEighteen reportNode) {
    this.key = KeyedCounterBuilder.readKey(keyedCounterBuilder);
    this.count = KeyedCounterBuilder.readCount(keyedCounterBuilder);
    this.extraCount = null;
    this.extraFlag = null;
  }

  public CounterKey getKey() {
    return key;
  }

  public Integer getCount() {
    return count;
  }

  /**
   * extraCount and extraFlag are always null when built here, so two instances compare equal
   * exactly when their key and count match.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (!(obj instanceof KeyedCounter)) {
        return false;
      } else {
        KeyedCounter keyedCounter = (KeyedCounter) obj;
        return ObjectUtils.equal(key, keyedCounter.key) &&
            ObjectUtils.equal(count, keyedCounter.count) &&
            ObjectUtils.equal(extraCount, keyedCounter.extraCount) &&
            ObjectUtils.equal(extraFlag, keyedCounter.extraFlag);
      }
    }
  }

  /**
   * This hashes the same four fields that equals compares, which keeps the two consistent.
   */
  @Override
  public int hashCode() {
    return ObjectUtils.hash(key, count, extraCount, extraFlag);
  }
}
