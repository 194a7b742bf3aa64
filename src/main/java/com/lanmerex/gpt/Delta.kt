package com.lanmerex.gpt

/**
 * Role and content pair nested in each Choice; both strings must match for equality, and the hash
 * is 31 * role.hashCode() + content.hashCode().
 */
data class Delta(
  val role: String,
  val content: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Delta) return false

    if (role != other.role) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    var result = role.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }
}
