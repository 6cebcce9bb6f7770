/*
 * Each ask passes only for a page above every page passed before: ask(1) is true, ask(1) again
 * false, ask(3) true, then ask(2) false.
 */
package paging

/**
 * The load-more helper of a paged result list (own class): each next page is asked for once, when the list's end
 * comes into view.
 */
class PagingHelper {
    private var asked = 0

    /** True the first time [page] is asked for. */
    fun ask(page: Int): Boolean {
        if (page <= asked) return false
        asked = page
        return true
    }
}
