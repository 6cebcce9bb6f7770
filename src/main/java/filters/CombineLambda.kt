/*
 * Filters a country list by a search query, shaped as a two-argument suspend function so it can be
 * used where a flow combiner is expected.
 */
package filters

import com.cyvoro.vod.domain.models.Country
import kotlin.coroutines.Continuation

/**
 * The country picker's filter (country2's CountryViewModel combines the search query with the country list): the
 * countries whose English name or phone code holds the query, ignoring case; every country while the query is blank.
 */
class CombineLambda(@Suppress("unused") private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(query: Any?, countries: Any?): Any? {
        // A null query becomes empty, and surrounding spaces are trimmed before matching.
        val text = (query as String?).orEmpty().trim()
        val all = (countries as List<*>?).orEmpty()
        // A blank query returns the incoming list itself, unfiltered.
        if (text.isEmpty()) return all
        // The leading "+" is dropped only for the phone-code test, so "+44" and "44" both match
        // code 44; items that are not Country are dropped.
        return all.filter { it is Country && (it.countryNameEn.contains(text, ignoreCase = true) || it.phoneCode.contains(text.removePrefix("+"))) }
    }
}
