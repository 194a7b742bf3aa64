/*
 * Gson-mapped event carrying an id, an object type, a creation time, a model name, an optional
 * system fingerprint and a list of Choice entries. Equality checks every field, and choices
 * compares element by element through Choice.equals.
 */
package com.lanmerex.gpt

import com.google.gson.annotations.SerializedName

data class ChatGptMessageEventData(
  val id: String,
  @SerializedName("object")
  val jObject: String,
  val created: Long,
  val model: String,
  val system_fingerprint: String?,
  val choices: List<Choice>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatGptMessageEventData) return false

    if (id != other.id) return false
    if (jObject != other.jObject) return false
    if (created != other.created) return false
    if (model != other.model) return false
    if (system_fingerprint != other.system_fingerprint) return false
    if (choices != other.choices) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + jObject.hashCode()
    result = 31 * result + created.hashCode()
    result = 31 * result + model.hashCode()
    // A null fingerprint adds 0 at this step.
    result = 31 * result + (system_fingerprint?.hashCode() ?: 0)
    result = 31 * result + choices.hashCode()
    return result
  }
}
