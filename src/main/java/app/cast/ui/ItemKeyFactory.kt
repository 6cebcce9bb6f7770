/*
 * Returns null for every index, so no content type is supplied. The kind and items are held but
 * never read.
 */
package app.cast.ui

/**
 * The content type of a grid's item [index] (own lambda class R8 merged with others, [kind] its selector): the
 * items of one grid are all of one type, so none is given.
 */
class ItemKeyFactory(@Suppress("unused") private val kind: Int, @Suppress("unused") private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
