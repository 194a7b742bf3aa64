package intmath

/**
 * Int bounds for layout arithmetic.
 */
object IntDefaults {
    @JvmStatic
    fun coerceAtLeast(value: Int, minimum: Int): Int = if (value < minimum) minimum else value

    @JvmStatic
    fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = coerceAtLeast(minOf(value, maximum), minimum)
}
