/*
 * Routes one-argument callbacks through one function object: `kind` picks a branch in invoke, and
 * the captured `p` is cast to the type that branch expects. Kinds 2, 13, 15 and 16 share
 * onThrowable, kinds 18 and 20 share onString, and any kind outside 1–28 falls through to render.
 * Each branch assumes `p` and the argument have exactly the runtime types it casts to; a mismatch
 * throws ClassCastException. Branches return Unit for side effects, Boolean for predicates, or a
 * mapped value.
 */
package app.dispatch2
import androidx.lifecycle.viewModelScope

import a2.v1_2
import a2.z1_2
import a2.z_2

import ai.e_2

import app.navigation.x_2

import bj.k0_2

import controller.TextController

import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import ej.d_2

import ik.m0_2
import ik.y_2

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import l2.o0

import lc.t_2

import mj.a0_2
import mj.c0_2

import o1.d0_2

import u1.n0

import uj.i_2
import uj.m_2

import vi.c2_2

import viewmodel.QueryUiState
import viewmodel.QueryUpdateJob
import viewmodel.QueryViewModel

import w.l_2

import x1.g1_2

import x3.j0_2

import x7.g0_2

import app.media.util.c1_2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
// One Function1 shared by many call sites: `kind` selects the behaviour, `p` is the captured object.
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class DispatchLambda(val p: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?>
{
  /**
   * Builds one string per element of `type.o0()`, in iteration order, by joining that element's
   * `g0_2.R0` items with ", ". Empty input gives an empty list.
   */
  fun render(type: y_2): ArrayList<String>
  {
    val iterable = type.o0() as Iterable<m0_2>
    // Presizes to the exact count when the source is a Collection, otherwise to 10.
    val list = ArrayList<String>(if (iterable is Collection<*>) iterable.size else 10)
    for (projection in iterable)
    {
      // `p` is cast inside the loop, so an empty iterable never touches `p`.
      val renderer = p as m_2
      val builder = StringBuilder()
      (g0_2.R0(projection) as Iterable<*>).joinTo(builder, ", ", transform = i_2(renderer, 0) as (Any?) -> CharSequence)
      list.add(builder.toString())
    }
    return list
  }

  /**
   * Kind 18 updates a QueryViewModel; every other kind, here only 20, pushes the text into a
   * TextController.
   */
  fun onString(s: String)
  {
    when (this.kind)
    {
      18 ->
      {
        val viewModel = p as QueryViewModel
        val state = viewModel.uiState
        // The state is written before the job is created, so the new query is already in uiState
        // when QueryUpdateJob starts.
        state.value = (state.value as QueryUiState).copy(query = s)
        nc.b_2.i0(
          viewModel.viewModelScope,
          null,
          0,
          QueryUpdateJob(viewModel, null),
          3)
      }
      else ->
      {
        val controller = p as TextController
        controller.textInput.j(s)
      }
    }
  }

  /**
   * Kinds 2, 13 and 15 each have their own branch; kind 16 reaches the last branch, which ignores
   * `cause`.
   */
  fun onThrowable(cause: Throwable?)
  {
    when (this.kind)
    {
      2 ->
      {
        val owner = p as n0
        owner.K?.k(cause)
        // Clearing K after the call means a repeated callback finds null and forwards nothing.
        owner.K = null
      }
      13 ->
      {
        val store = p as j0_2
        if (cause != null)
          // Only a non-null cause is forwarded. The path removal below runs in both cases, under
          // the j0_2.k lock.
          store.g.j(x3.j_2(cause))

        synchronized(j0_2.k) { j0_2.j.remove(store.c().absolutePath) }
      }
      15 ->
      {
        val future = p as w7.n_2
        if (cause == null)
        {
          // A null cause means normal completion, so `require` throws IllegalArgumentException if
          // the future is not done yet.
          require(future.I.isDone)
        }
        else if (cause is CancellationException)
        {
          future.I.cancel(true)
        }
        else
        {
          // Unwraps one level: the cause's own cause is used when present, otherwise the cause
          // itself.
          future.I.k(cause.cause ?: cause)
        }
      }
      else -> (p as t_2).cancel(false)
    }
  }

  override fun invoke(it: Any?): Any?
  {
    val unit = Unit
    val p = this.p
    when (this.kind)
    {
      1 ->
      {
        p as o1.c_2
        val interaction = it as d0_2
        // p.g runs before the optional callback i, which is skipped when i is null.
        p.g(interaction)
        p.i?.invoke(interaction)
        return unit
      }
      2 ->
      {
        onThrowable(it as Throwable?)
        return unit
      }
      3 ->
      {
        p as x1.g0_2
        val entry = it as Map.Entry<Any?, g1_2>
        val index = p.U.j(entry.key)
        // An index below 0 or at or beyond p.M calls a() and returns true. With M = 3, index 3 or
        // -1 gives true and index 0 gives false.
        return if (index < 0 || index >= p.M) { entry.value.a(); true } else { false }
      }
      4 ->
      {
        p as z1.a_2
        val owner = it as z1.b_2
        // Entries are reported only when N() holds. The owner's own entries go first, then each
        // node on the S chain up to, but not including, p.a.h().
        if (owner.N())
        {
          if (owner.a().b)
            owner.I()
          for (entry in owner.a().i.entries)
            z1.a_2.a(p, entry.key as x1.a_2, (entry.value as Number).toInt(), owner.h())

          // `!!` throws if the S chain ends before it reaches p.a.h().
          var node = owner.h().S!!
          while (node != p.a.h())
          {
            for (k in p.c(node).keys)
              z1.a_2.a(p, k as x1.a_2, p.d(node, k as x1.a_2), node)
            node = node.S!!
          }
        }
        return unit
      }
      5 ->
      {
        p as u0.h_2
        p.b(it as Modifier.Element)
        // Always returns true, so every element is passed to p.b.
        return true
      }
      6 ->
      {
        p as c1_2
        val it2 = it as k1.q_2
        val coreLaidOut = p
        // When Q.D() is false, only h0 is set, to true. Otherwise the observation runs and h0 is
        // reset to false.
        return if (!coreLaidOut.Q.D()) { coreLaidOut.h0 = true; unit }
        else
        {
          (z1.g_2.z(
            coreLaidOut.Q
          ) as z_2).snapshotObserver.a(
            coreLaidOut,
            z1.f_2.Q,
            l_2(15, coreLaidOut, it2)
          ); coreLaidOut.h0 = false; unit
        }
      }
      7 ->
      {
        p as v1_2
        return d.b_2(p, 6)
      }
      8 ->
      {
        p as uk.i_2
        // The flag is shared, so p.l runs only for the first call that flips it from false to
        // true. Later calls return Unit and do nothing.
        if (z1_2.b.compareAndSet(false, true))
          p.l(unit)
        return unit
      }
      9 ->
      {
        p as Role
        it as SemanticsPropertyReceiver
        it.role = p
        return unit
      }
      10 ->
      {
        p as l2.t_2
        it as o0
        // Copies the argument with its first field set to null and the other four kept.
        return p.a(o0(null, it.b, it.c, it.d, it.e)).value
      }
      11 ->
      {
        a3.f_2.r(it)
        throw NullPointerException()
      }
      12 ->
      {
        p as androidx.compose.ui.node.LayoutNode
        it as androidx.compose.ui.unit.Density
        (p as androidx.compose.ui.node.LayoutNode).density = it; return unit
      }
      13 ->
      {
        onThrowable(it as Throwable?)
        return unit
      }
      14 ->
      {
        p as x_2
        it as String
        val names = p.d as Iterable<Any?>
        val collected = ArrayList<Any?>()
        for (entry in (p.h.value as Map<*, *>).values as Iterable<b7.u_2>)
          collected.addAll(entry.b as Iterable<Any?>)
        // True only when the string is in none of p.k.value, the b lists of all p.h.value entries,
        // and p.d. With those holding "a", "b" and "c", "b" gives false and "z" gives true.
        return !((p.k.value as List<Any?>) + (collected + names)).contains(it)
      }
      15 ->
      {
        onThrowable(it as Throwable?)
        return unit
      }
      16 ->
      {
        onThrowable(it as Throwable?)
        return unit
      }
      17 -> { p as p8.h_2; p.S = true; return unit }
      18 ->
      {
        onString(it as String)
        return unit
      }
      19 ->
      {
        p as mi.u_2
        it as x1.t_2
        p.I = (it.m() shr 32).toInt()
        return unit
      }
      20 ->
      {
        onString(it as String)
        return unit
      }
      21 ->
      {
        p as ai.a_2<*>
        // Prints a placeholder instead of recursing when the collection contains itself.
        return if (it === p) "(this Collection)" else it.toString()
      }
      22 ->
      {
        p as e_2<*, *>
        it as Map.Entry<Any?, Any?>
        val k = it.key
        val v = it.value
        // Same self-reference guard for key and value, so the entry (p, 1) renders as "(this
        // Map)=1".
        return StringBuilder().append(if (k === p) "(this Map)" else k.toString())
          .append('=')
          .append(if (v === p) "(this Map)" else v.toString())
          .toString()
      }
      23 ->
      {
        p as wi.f_2
        val loader = p.b
        // Tries p.b first and falls back to the system loader when p.b is null or finds nothing.
        // The result can still be null.
        return if (loader != null)
        {
          val resourceAsStream = loader.getResourceAsStream(it as String)
          if (resourceAsStream != null) resourceAsStream
          else ClassLoader.getSystemResourceAsStream(it)
        }
        else ClassLoader.getSystemResourceAsStream(it as String)
      }
      24 ->
      {
        p as k0_2
        val map = dj.f_2.c
        val key = c2_2.h(p)
        return (map as Map<*, *>).containsKey(key)
      }
      25 ->
      {
        p as gj.c_2
        it as lj.a_2
        return d_2.b(p.J, it)
      }
      26 ->
      {
        p as gj.d_2
        it as rj.b_2
        return hj.n_2(p.a, c0_2(it))
      }
      27 ->
      {
        p as gj.f_2
        it as mj.f0_2
        // Returns null for an unmapped argument; otherwise the stored index is offset by p.e, so 3
        // with e = 2 gives 5.
        val index = p.a.get(it) as Int? ?: return null
        return hj.f0_2(gj.e_2(p.c.c, p, p.c.e), it, p.e + index, p.d)
      }
      28 ->
      {
        p as hj.a_2
        it as a0_2
        // Anything p.e rejects is false. For interface members, toString and hashCode pass only
        // when g() is non-empty. equals passes unless g() has exactly one element whose type
        // resolves to the class java.lang.Object.
        if (!(p.e.invoke(it) as Boolean)) return false
        return if (it.c().a.isInterface)
          when (it.e().I)
          {
            "toString", "hashCode" -> (it.g() as List<*>).isNotEmpty()
            "equals" ->
            {
              val g = it.g() as List<*>
              if (g.size != 1) true
              else
              {
                val type = (g[0] as mj.g0_2).a
                if (type !is lj.i_2) true
                else
                {
                  val classifier = (type as mj.t_2).a
                  if (classifier !is lj.g_2) true
                  else (classifier as mj.r_2).d().a.a != "java.lang.Object"
                }
              }
            }
            else -> true
          }
        else true
      }
      else -> return render(it as y_2)
    }
  }
}
