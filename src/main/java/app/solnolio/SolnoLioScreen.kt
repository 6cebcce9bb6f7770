/*
 * Draws the TV licence form from the given state and turns every tap and edit into an event for
 * the view model; beyond the scroll position it keeps no state of its own. The form is one
 * scrolling column. It holds the licence type choices, the three number fields with their shared
 * error below, the send button, progress and the server's error. After an answer it also holds the
 * verdict and the holder's name.
 */
package app.solnolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.profile2.errorText
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The TV licence form (route `SolnoLio`, ScreenRouter case 28): the licence type, the SA ID, passport and
 * licence account numbers, send; the licence server's answer or refusal below.
 */
@Composable
fun showSolnoLioScreen(navController: NavController, state: SolnoLioPageState?, onEvent: ((SolnoLioEvent) -> Unit)? = null) {
    // Without a state nothing is drawn, not even the top bar.
    if (state == null) return
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // the top bar, whose back is the tree's MyDownloadScreenAction (its first kind: back)
        com.android.manifmerger.b_2.N(navController, title = stringResource(R.string.profile_tv_licence), onBack = MyDownloadScreenAction(navController, 0)::invoke)
        // Shows "-" until a licence type is picked.
        Text(stringResource(R.string.licence_type) + ": " + (state.selectedProduct?.name ?: "-"))
        for (product in ProductCatalog.PRODUCTS) {
            // Each row sends the whole product, so the view model stores the chosen model itself.
            Text(product.name, Modifier.fillMaxWidth().clickable { onEvent?.invoke(OnProductChanged(product)) }.padding(8.dp))
        }
        state.selectedProductError?.let { Text(stringResource(it)) }
        Field(stringResource(R.string.licence_sa_id), state.saId) { onEvent?.invoke(OnSAIdChanged(it)) }
        Field(stringResource(R.string.licence_passport), state.passportNumber) { onEvent?.invoke(OnPassportNumberChanged(it)) }
        Field(stringResource(R.string.licence_account), state.accountNumber) { onEvent?.invoke(OnAccountNumberChanged(it)) }
        // One message for the three fields together, set when all of them were empty at send.
        state.saIdError?.let { Text(stringResource(it)) }
        // Disabled while progress is shown, so a second send can't start during a request.
        Button(text = stringResource(R.string.licence_send), enabled = !state.showProgressDialog, onClick = { onEvent?.invoke(OnSubmitClicked.INSTANCE) })
        if (state.showProgressDialog) LoadingIndicator()
        state.apiError?.let { Text(errorText(it)) }
        val detail = state.detailModel
        // Both are needed: the flag alone, with no detail, draws nothing.
        if (state.isResultViewVisible && detail != null) {
            Text(stringResource(if (state.isSuccessfullyVerified) R.string.licence_valid else R.string.licence_not_valid))
            // Only the ends are trimmed: title "Mr", empty initials and surname "X" give "Mr  X"
            // with two spaces inside.
            Text((detail.title + " " + detail.initials + " " + detail.surname).trim())
        }
    }
}

/**
 * A full-width outlined field with the given label; it shows value as passed and reports each edit
 * through onChange, leaving the state to the caller.
 */
@Composable
private fun Field(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) })
}
