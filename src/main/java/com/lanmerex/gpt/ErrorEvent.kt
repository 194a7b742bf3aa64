/*
 * Error payload with a numeric code, a message, toast text and an untyped map of extra data.
 * Equality compares all four fields, and the data check uses the map's own equals, so entry order
 * does not matter.
 */
package com.lanmerex.gpt

data class ErrorEvent(
  val err_code: Int,
  val err_msg: String,
  val toast: String,
  val data: Map<String, Any>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorEvent) return false

    if (err_code != other.err_code) return false
    if (err_msg != other.err_msg) return false
    if (toast != other.toast) return false
    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from the raw err_code rather than from its hashCode().
    var result = err_code
    result = 31 * result + err_msg.hashCode()
    result = 31 * result + toast.hashCode()
    result = 31 * result + data.hashCode()
    return result
  }
}
