/*
 * Private name and value pair, usable only inside this file.
 */
package app.search2

private data class RiskMatchField(
    val name: String,
    val value: String
)
