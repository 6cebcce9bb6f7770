/*
 * Packs many unrelated two-argument callbacks into one class: the constructor fixes kind plus two
 * captured values, first and second, and invoke casts its arguments and the captures to the types
 * that kind expects. Kinds 1, 3 to 10 and 15 go to compose, which runs Compose content after a
 * shared skip check. Kinds 11 to 14 go to onItemSelected for dropdown and season selection. Kind
 * 16 goes to addParameter, and any kind not named in invoke goes to addSupertype; both append to
 * the list held in second. A capture or argument of the wrong type makes its cast throw.
 */
package app.vod.ui

import dropdown.DropdownItemSelected
import kotlin.jvm.internal.Lambda

import androidx.compose.material3.Typography
import app.ui.layout.s4_2

import androidx.compose.runtime.State

import seasons.SeasonChanged
import seasons.SeasonsState
import showdetail.SeasonSelected
import showdetail.ShowDetailState
import theme.AppFonts

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.focus.FocusManager
/** Two-argument lambda whose behaviour is chosen by [kind]. */
class MultiLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit for every kind except 2, whose branch returns the value produced by second
     * instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 reads position from p2 before the calls on change, and stores it in
                // second.I only after change.a() has run.
                val change = p1 as u1.u_2
                val position = (p2 as j1.c_2).a
                v1.e_2.a(first as v1.d_2?, change)
                change.a()
                (second as mi.v_2).I = position
            }
            1 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            2 -> {
                val scope = p1 as x1.j1_2
                val constraints = p2 as androidx.compose.ui.unit.Constraints
                val itemScope = f0.b0_2(first as f0.u_2?, scope)
                // The item scope is built from first and the incoming scope, and whatever second
                // returns for it and the constraints is cast to x1.l0_2 and returned directly.
                return (second as (Any?, Any?) -> Any?).invoke(itemScope, constraints) as x1.l0_2
            }
            3 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            4 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            5 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            6 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            7 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            8 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            9 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            10 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            // Kinds 11 to 14 share onItemSelected, which branches on kind again, so kind 14 lands
            // in that method's else branch.
            11 -> onItemSelected((p1 as Number).toInt(), p2 as String)
            12 -> onItemSelected((p1 as Number).toInt(), p2 as String)
            13 -> onItemSelected((p1 as Number).toInt(), p2 as String)
            14 -> onItemSelected((p1 as Number).toInt(), p2 as String)
            15 -> compose(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
            // Kind 16 adds a parameter; every kind not listed, including negative values and
            // anything above 16, falls through to addSupertype.
            16 -> addParameter(p1 as ik.v0_2, p2 as String)
            else -> addSupertype(p1 as yi.y_2, p2 as rj.e_2)
        }
        return Unit
    }

    /**
     * Expects kind 11 to 14 only, because any other kind takes the else branch and casts first to
     * MutableState. In that else branch, used by kind 14, first's state is set to value before
     * second is called with index and value, so the callback already sees the new state.
     */
    fun onItemSelected(index: Int, value: String) {
        when (kind) {
            // Focus is cleared before second receives DropdownItemSelected; a null second skips
            // the callback but focus is still cleared.
            11 -> {
                (first as FocusManager).clearFocus()
                (second as ((Any?) -> Any?)?)?.invoke(DropdownItemSelected(index, value))
            }
            // A null state, detail or season list makes the chain yield null, and SeasonSelected
            // is still sent with that null; only a null first sends nothing.
            12 -> {
                (first as ((Any?) -> Any?)?)?.invoke(SeasonSelected((second as ShowDetailState?)?.showDetail?.seasons?.get(index)))
            }
            // Unlike kind 12, second must be a non-null SeasonsState or the cast throws; only
            // showDetail and seasons may be null here.
            13 -> {
                (first as ((Any?) -> Any?)?)?.invoke(SeasonChanged((second as SeasonsState).showDetail?.seasons?.get(index)))
            }
            else -> {
                (first as androidx.compose.runtime.MutableState<Any?>).value = value
                (second as ((Any?, Any?) -> Any?)?)?.invoke(index, value)
            }
        }
    }

    /**
     * Reached from invoke only for kinds 1, 3 to 10 and 15, so the final else branch serves kind
     * 15.
     */
    fun compose(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Nothing changed and the composer may skip: skip the whole group.
        if ((changed and 0xb) == 2) {
            // Reached only when changed masked with 0xb (bits 0, 1 and 3) equals 2, e.g. changed =
            // 2 or 6 but not 0, 1 or 3; even then the group is skipped only if the composer
            // reports skipping.
            val impl = composer as androidx.compose.runtime.Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (kind) {
            1 -> {
                val provider = first as f0.u_2
                val itemProvider = provider.b.invoke() as f0.v_2
                val item = second as f0.t_2
                // item.c caches an index and item.a holds the key; the cache is kept only if the
                // index is below itemProvider.a() and b(index) still returns the same key.
                var index = item.c
                val key = item.a
                // The cached index is stale: look the key up again.
                if (index >= itemProvider.a() || itemProvider.b(index) != key) {
                    index = itemProvider.c(key)
                    // A -1 lookup leaves item.c unchanged: a cached 5 whose key is now found at 2
                    // stores 2, while a missing key keeps 5 and marks the item absent.
                    if (index != -1) {
                        item.c = index
                    }
                }
                val present = index != -1
                val impl = composer as androidx.compose.runtime.Composer
                // Reusable group 207 carries present as its data, and changed(present) tells
                // deactivateToEndGroup whether presence differs from the last composition, so an
                // absent item's content is deactivated instead of composed.
                impl.startReusableGroup(207, present)
                val changedFlag = impl.changed(present)
                if (present) {
                    ob.f_2.l(itemProvider, provider.a, index, item.a, impl, 0)
                } else {
                    impl.deactivateToEndGroup(changedFlag)
                }
                impl.endReusableGroup()
                // Runs after endReusableGroup, outside the item's group, with the key and item.
                s0.u_2.b(key, r.w_2(item, 15), impl)
            }
            3 -> {
                val scope = first as f0.s0_2
                val holder = f8.f_2.r1(composer)
                // The holder taken from the composer is written into scope.b before second.d is
                // called, so that call sees the current holder.
                scope.b.setValue(holder)
                (second as li.o_2).d(scope, composer, 8)
            }
            4 -> {
                val content = first as ((Any?, Any?) -> Any?)?
                val impl = composer as androidx.compose.runtime.Composer
                // The two branches use different replaceable group keys, so switching between null
                // and non-null content makes Compose replace the group rather than reuse the other
                // branch's slots; without content, the fallback gets the Modifier from second.
                if (content == null) {
                    impl.startReplaceableGroup(1275643845)
                    k0.e_2.b(second as Modifier?, impl, 0)
                } else {
                    impl.startReplaceableGroup(1275643915)
                    content.invoke(impl, 0)
                }
                impl.endReplaceableGroup()
            }
            5 -> {
                a3.f_2.r(first)
                throw NullPointerException()
            }
            6 -> com.android.manifmerger.a_2.I(first as o1.m0_2?, second as Map<*, *>?, composer, 64, 0)
            7 -> {
                // Follows the kind 1 pattern: the Boolean read from first.f is the data of
                // reusable group 207, and hidden content is deactivated instead of invoked.
                val visible = (first as x1.y_2).f.getValue() as Boolean
                val content = second as (Any?, Any?) -> Any?
                val impl = composer as androidx.compose.runtime.Composer
                impl.startReusableGroup(207, visible)
                val changedFlag = impl.changed(visible)
                if (visible) {
                    content.invoke(impl, 0)
                } else {
                    impl.deactivateToEndGroup(changedFlag)
                }
                impl.endReusableGroup()
            }
            8 -> {
                val selection = first as v2.u_2
                // The last argument is 1.0f only while selection.canCalculatePosition is true, and
                // 0.0f otherwise.
                val modifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.ui.layout.a_2.k(
                        Modifier.semantics(false, v2.c_2.M),
                        v2.k_2(selection, 1)
                    ),
                    if (selection.canCalculatePosition) 1.0f else 0.0f
                )
                val content = s0.u_2.n(composer, 606497925, v2.d_2(second as State?, 2))
                val impl = composer as androidx.compose.runtime.Composer
                impl.startReplaceableGroup(1406149896)
                val measurePolicy = v2.f_2.c
                impl.startReplaceableGroup(-1323940314)
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val factory = z1.k_2.b
                val skippable = androidx.compose.ui.layout.a_2.i(modifier)
                if (impl.applier !is androidx.compose.runtime.Applier) {
                    mi.j_2.r()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // A new node is created from the factory only while inserting; on recomposition
                // the existing node is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                s0.u_2.C(impl, measurePolicy, z1.k_2.e)
                s0.u_2.C(impl, locals, z1.k_2.d)
                val setHash = z1.k_2.f
                // The compound key hash is applied only on insertion or when the remembered value
                // differs from the current hash, so unchanged recompositions skip it.
                if (impl.inserting || impl.rememberedValue() != hash) {
                    s0.o_2.u(hash, impl, hash, setHash)
                }
                s0.o_2.w(impl, skippable, impl, 0, 2058660585)
                content.invoke(impl, 6)
                impl.endReplaceableGroup()
                // endNode closes the node from startReusableNode, and the last two
                // endReplaceableGroup calls close the groups keyed -1323940314 and 1406149896, in
                // reverse order of opening.
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            9 -> (first as c7.l_2).S.d(second as androidx.navigation.NavBackStackEntry?, composer, 8)
            10 -> {
                val entry = first as androidx.navigation.NavBackStackEntry
                // The entry's destination must be a c7.h_2, or the cast throws before anything is
                // composed.
                val destination = entry.destination as c7.h_2
                val scope = second as t.r_2?
                destination.R.g(scope, entry, composer, 72)
            }
            else -> {
                val colorScheme = first as q0.z1_2
                val impl = composer as androidx.compose.runtime.Composer
                impl.startReplaceableGroup(1118281807)
                val fontFamily = AppFonts.fontFamily
                val firstStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = fontFamily)
                val secondStyle = TextStyle(fontWeight = FontWeight.Medium, fontFamily = fontFamily)
                val thirdStyle = TextStyle(fontWeight = FontWeight.Bold, fontFamily = fontFamily)
                // bodyLarge is bold, bodyMedium medium and bodySmall normal weight, all in
                // AppFonts.fontFamily; every other Typography style keeps its default.
                val typography = Typography(bodyLarge = thirdStyle, bodyMedium = secondStyle, bodySmall = firstStyle)
                impl.endReplaceableGroup()
                // The typography built inside group 1118281807 is handed to s4_2.b together with
                // first's color scheme and the content in second.
                s4_2.b(colorScheme, null, typography, second as ((Any?, Any?) -> Any?)?, composer, 0, 2)
            }
        }
    }

    /**
     * Numbers the new entry with the list's size before the add, so entries get 0, 1, 2 in call
     * order; e.g. a list holding two entries gives the new one 2.
     */
    fun addParameter(variance: ik.v0_2, name: String) {
        val list = second as ArrayList<Any?>
        list.add(bj.o0.G(first as xi.e_2?, variance, rj.e_2.c(name), list.size))
    }

    fun addSupertype(packageFragment: yi.y_2, name: rj.e_2) {
        // Looks name up with FROM_BUILTINS; a missing name or a result that is not a yi.f_2 ends
        // in error, which throws IllegalStateException naming both.
        val classDescriptor = packageFragment.N().e(name, cj.d_2.FROM_BUILTINS) as? yi.f_2
            ?: error("Class $name not found in $packageFragment")
        val typeConstructor = classDescriptor.p()
        val typeParameters = (first as xi.c_2).c.g
        // Takes the last type parameters of first, as many as typeConstructor.j() has entries;
        // e.g. three parameters and two entries give the second and third, and if j() has more
        // entries than there are parameters, takeLast returns them all.
        val arguments = typeParameters.takeLast(typeConstructor.j().size).map { param ->
            val tp = param as yi.q0_2
            ik.n0(tp.k())
        }
        (second as ArrayList<Any?>).add(ik.k_2.l(zi.h_2.a, classDescriptor, arguments))
    }
}
