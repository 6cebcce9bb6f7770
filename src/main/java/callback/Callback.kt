/*
 * A one-argument function that accepts any value, null included, and does nothing with it.
 */
package callback

/**
 * The R8-merged lambda (kind 14) RegistrationFormProvider's default branch hands each value to; the
 * branch is never constructed and the lambda's body is not in the tree, so the value is only received.
 */
class Callback(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
