package app.binding

/**
 * A payload bound to its callbacks.
 */
interface Binding

/**
 * A binding with up to three callbacks.
 */
interface TripleBinding : Binding

/**
 * Makes the token that each binding gets once, when it is built.
 */
object FieldOptionsBuilder {
    @JvmStatic
    fun createToken(): Any = Any()
}
