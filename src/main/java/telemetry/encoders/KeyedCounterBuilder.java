/*
 * Mutable builder for KeyedCounter. Setters return the builder for chaining, and build hands the
 * builder itself to the constructor.
 */
package telemetry.encoders;

public final class KeyedCounterBuilder {

  private KeyType key;
  private Integer count;

  static KeyType readKey(KeyedCounterBuilder keyedCounterBuilder) {
    return keyedCounterBuilder.key;
  }

  static Integer readCount(KeyedCounterBuilder keyedCounterBuilder) {
    return keyedCounterBuilder.count;
  }

  public KeyedCounterBuilder setKey(KeyType key) {
    this.key = key;
    return this;
  }

  public KeyedCounterBuilder setCount(Integer count) {
    // Clearing the sign bit keeps counts non-negative, so -1 becomes 2147483647. A null count
    // throws on unboxing.
    this.count = Integer.valueOf(count.intValue() & 0x7fffffff);
    return this;
  }

  public KeyedCounter build() {
    return new KeyedCounter(this, null);
  }
}
