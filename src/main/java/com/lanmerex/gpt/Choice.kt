/*
 * One choice entry, made of an index, a Delta and an optional finish reason. All three count
 * toward equality, and a null finish reason hashes as 0.
 */
package com.lanmerex.gpt

data class Choice(
  val index: Int,
  val delta: Delta,
  val finish_reason: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Choice) return false

    if (index != other.index) return false
    if (delta != other.delta) return false
    if (finish_reason != other.finish_reason) return false

    return true
  }

  override fun hashCode(): Int {
    var result = index.hashCode()
    result = 31 * result + delta.hashCode()
    result = 31 * result + (finish_reason?.hashCode() ?: 0)
    return result
  }
}
