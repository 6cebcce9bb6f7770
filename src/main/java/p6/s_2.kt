/*
 * Click handler that calls the given onAccountHeaderClick each time it is invoked, whatever
 * variant holds.
 */
package p6

/** The click handler of the account header (variant 1: the avatar, 2: the Login button): calls onAccountHeaderClick. */
class s_2(private val onAccountHeaderClick: Function0<Unit>, private val variant: Int) : Function0<Unit> {
    override fun invoke() = onAccountHeaderClick.invoke()
}
