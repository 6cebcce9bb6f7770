package t

/**
 * R8-merged own lambdas: new a0_2(kind, items). Kinds 22 and 23 are the content type of a lazy
 * row's items (app/channels/GroupRowBuilder's channel-group tabs): none, as Compose's items(list)
 * gives by default.
 */
class a0_2(@Suppress("unused") private val kind: Int, @Suppress("unused") private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
