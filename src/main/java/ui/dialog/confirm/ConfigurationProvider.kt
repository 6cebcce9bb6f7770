/*
 * @file:JvmName makes these top-level functions static methods of a class named
 * ConfigurationProvider for Java callers. Most are thin aliases: two return the context's
 * Configuration, several join nullable strings, and a family of remember functions all route to
 * rememberClick, which builds a click lambda and stores it in the composer's slot.
 * setPolicyAndLocals applies a measure policy and composition locals to the node being built, then
 * hands back the key-hash setter for the caller to apply.
 */
@file:JvmName("ConfigurationProvider")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

package ui.dialog.confirm

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * This reads through the context's resources on every call; get below does the same under a second
 * name.
 */
fun getConfiguration(context: Context): Configuration = context.resources.configuration

fun get(context: Context): Configuration = context.resources.configuration

/**
 * Kotlin's String?.plus writes a null part as the text "null", so concat(null, "x") gives "nullx";
 * the four-part concat, format, join and resolve behave the same way.
 */
fun concat(first: String?, second: String?): String = first + second

fun concat(first: String?, second: String?, third: String?, fourth: String?): String = first + second + third + fourth

fun format(first: String?, second: String?): String = first + second

fun join(first: String?, second: String?): String = first + second

fun resolve(first: String?, second: String?): String = first + second

/**
 * A null token gives "null", since Any?.toString() accepts null.
 */
fun tokenName(token: Any?): String = token.toString()

/**
 * This returns the builder still open, for finishString to append a number and a suffix;
 * startBuilder below is identical.
 */
fun startRoute(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)

fun startBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)

/**
 * Appends in place, so the caller's builder changes too: a builder holding "page" with 3 and "/"
 * gives "page3/", and a null suffix appends "null".
 */
fun finishString(builder: StringBuilder, value: Int, suffix: String?): String = builder.append(value).append(suffix).toString()

fun setPolicyAndLocals(
    composer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap,
): Function2<Any?, Int, Unit> {
    // Updater.set applies the policy only when the node is being inserted or the value differs
    // from the one last set, so an unchanged policy does no work.
    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
    // The resolved composition locals go through localsComposer in the same way.
    Updater<ComposeUiNode>(localsComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
    // The key-hash setter is returned, not applied: the caller must invoke it with the node and
    // its hash to finish the node's setup.
    return ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Int, Unit>
}

/**
 * The click action that the dialogs remember for a callback: a lambda that calls [action], stored
 * in the composer's current slot (the caller reads it back with rememberedValue()). [kind] is the
 * R8 index of the merged lambda class the decompiled callers built; every kind that these
 * callers pass with a Function0 calls it.
 */
fun rememberClick(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> {
    // The lambda captures action, so a null action gives a click that does nothing.
    val click: () -> Unit = { action?.invoke() }
    // updateRememberedValue replaces the value that the composer last returned from
    // rememberedValue, so the caller must have read that slot first; every call stores a fresh
    // lambda.
    composer.updateRememberedValue(click)
    return click
}

/** [rememberClick] under the other name that the decompiled dialogs use. */
fun rememberAction(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> =
    rememberClick(action, kind, composer)

/** The settings dialog's remembered clicks ([kind] 13 to 16): each closes the dialog that [state] shows. */
fun rememberAction(state: androidx.compose.runtime.MutableState<Boolean>, kind: Int, composer: Composer): Function0<Unit> =
    rememberClick({ state.value = false }, kind, composer)

/** [rememberClick] under the names that the guest and profile prompts (app/ui2) use. */
fun remember(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> = rememberClick(action, kind, composer)

/**
 * This is one more alias of rememberClick: kind is passed through and the stored lambda is
 * returned.
 */
fun rememberLambda(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> = rememberClick(action, kind, composer)

/** [rememberClick] under the names that the registration's success dialog (app/ui2/RegistrationResultContent) uses. */
fun e(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> = rememberClick(action, kind, composer)

fun s(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> = rememberClick(action, kind, composer)
