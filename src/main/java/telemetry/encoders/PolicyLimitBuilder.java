/*
 * Chainable builder for PolicyLimit. build passes the builder itself to the constructor, which
 * reads it through the static readers.
 */
package telemetry.encoders;

public final class PolicyLimitBuilder {

  private Long limit;
  private Policy policy;
  private Boolean enabled;

  static Boolean readEnabled(PolicyLimitBuilder policyLimitBuilder) {
    return policyLimitBuilder.enabled;
  }

  static Policy readPolicy(PolicyLimitBuilder policyLimitBuilder) {
    return policyLimitBuilder.policy;
  }

  static Long readLimit(PolicyLimitBuilder policyLimitBuilder) {
    return policyLimitBuilder.limit;
  }

  public PolicyLimitBuilder setLimit(Long limit) {
    // Masking the sign bit maps -1 to Long.MAX_VALUE and Long.MIN_VALUE to 0. A null argument
    // throws on unboxing.
    this.limit = Long.valueOf(limit.longValue() & 0x7fffffffffffffffL);
    return this;
  }

  public PolicyLimitBuilder setPolicy(Policy policy) {
    this.policy = policy;
    return this;
  }

  public PolicyLimitBuilder setEnabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public PolicyLimit build() {
    return new PolicyLimit(this, null);
  }
}
