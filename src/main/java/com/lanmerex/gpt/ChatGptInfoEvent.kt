/*
 * Value pair of a remaining count and a limit; the hash is 31 * remainCount + limitCount, so 3 and
 * 10 give 103.
 */
package com.lanmerex.gpt

data class ChatGptInfoEvent(
  val remainCount: Int,
  val limitCount: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatGptInfoEvent) return false

    if (remainCount != other.remainCount) return false
    if (limitCount != other.limitCount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = remainCount
    result = 31 * result + limitCount
    return result
  }
}
