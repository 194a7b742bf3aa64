package lazy

/**
 * Makes values that are built on first use; isInitialized tells whether one was built.
 */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
