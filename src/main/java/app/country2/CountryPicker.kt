/*
 * Shows a search field over a scrolling country list. The picker view model is filled by
 * CountriesLoader whenever the passed list changes. The field writes its text into
 * searchQueryFlow, and the list draws whatever countriesState currently holds, one CountryItem row
 * per index. Choosing a row is left to CountryItem, which receives onSelect and onClose.
 */
package app.country2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyvoro.vod.domain.models.Country
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * The country (and phone code) picker of the first commit's app/country2, where a form has its place for it: its
 * [CountryViewModel] holds [countries] (CountriesLoader) and filters them by the search field's query, each shown
 * by [CountryItem] (with its phone code when [showPhoneCode]); a country chosen goes to [onSelect], then [onClose].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CountryPicker(countries: List<*>, showPhoneCode: Boolean, onSelect: (Country) -> Unit, onClose: () -> Unit) {
    // viewModel() returns the picker already stored for this owner if there is one, so the lambda
    // that builds CountryViewModel runs only on first use.
    val picker: CountryViewModel = viewModel(factory = com.android.manifmerger.a_2.d1 { CountryViewModel() })
    // Keyed on the list: a new list restarts the load and cancels one still running.
    LaunchedEffect(countries, block = CountriesLoader(picker, countries, null) as suspend CoroutineScope.() -> Unit)
    val query by picker.searchQuery.collectAsState()
    val shown by picker.countriesState.collectAsState()
    Column(Modifier.fillMaxWidth()) {
        // The field shows searchQuery, not the value just written to searchQueryFlow. Typed text
        // appears only once searchQuery emits it.
        OutlinedTextField(query as String, { picker.searchQueryFlow.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.country_search)) })
        // This is an unchecked cast, so countriesState must hold a List.
        val list = shown as List<*>
        // One CountryItem is built per composition and reused for every row, with the row index
        // telling it which country to draw.
        val row = CountryItem(list, Dimens(0f, 0f, -1), onSelect as Function1<*, *>, onClose as Function0<*>, showPhoneCode, ChannelListColors())
        // Height is capped at 320 dp, so longer lists scroll inside it.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 320.dp)) {
            // The row count comes from the list read in this composition. Each row calls the item
            // with the list scope, its index and the current composer.
            items(list.size) { index -> row.invoke(this, index, currentComposer, 0) }
        }
    }
}
