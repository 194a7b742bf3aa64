package intmath

/**
 * Int bounds for layout arithmetic.
 */
object IntDefaults {
    @JvmStatic
    fun coerceAtLeast(value: Int, minimum: Int): Int = if (value < minimum) minimum else value

    @JvmStatic
    fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = coerceAtLeast(minOf(value, maximum), minimum)

    /** A buffer's starting capacity: the size it will hold, at most the maximum. */
    @JvmStatic
    fun capacity(size: Int, maximum: Int): Int = minOf(size, maximum)
}
