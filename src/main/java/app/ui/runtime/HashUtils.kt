/*
 * Holds small static steps that Java code calls in place of repeated inline code: hash
 * accumulation for data classes, a string-builder append, and the slot and group calls that finish
 * a Layout. Each hash step adds one field's hash and then multiplies, so fields must be fed in the
 * same order every time for equal objects to hash equally. The group helpers must be called in
 * matching start and end pairs.
 */
package app.ui.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/**
 * R8-outlined helpers as the decompiled callers name them: data-class hashCode steps
 * (`(hash + field.hashCode()) * multiplier`) and the tail steps of Compose's inlined Layout().
 */
object HashUtils {
    /**
     * A null string counts as 0, e.g. (31 + 0) * 31 = 961. A non-null string adds its
     * String.hashCode, and Int overflow wraps silently.
     */
    @JvmStatic fun combineString(value: String?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
    @JvmStatic fun e(value: String?, hash: Int, multiplier: Int): Int = combineString(value, hash, multiplier)
    /**
     * Uses Boolean.hashCode, which is 1231 for true and 1237 for false, so combineBoolean(true, 0,
     * 31) is 38161.
     */
    @JvmStatic fun combineBoolean(value: Boolean, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun g(value: Boolean, hash: Int, multiplier: Int): Int = combineBoolean(value, hash, multiplier)
    /**
     * Relies on List.hashCode, which depends on element order and on each element's hash.
     */
    @JvmStatic fun combineList(value: List<*>?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    @JvmStatic fun appendClosing(builder: StringBuilder, value: Any?, closing: Char): StringBuilder = builder.append(value).append(closing)

    /** Updater.set(compositeKeyHash, SetCompositeKeyHash) once the hash is known to differ. */
    @JvmStatic fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: (T, Int) -> Unit) {
        // Stores the hash in the current slot so the next comparison against it finds no change,
        // then queues setter to run on the node with value when changes are applied.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    @JvmStatic fun <T> applyKeyHash(hash: Int, composer: Composer, value: Int, setter: (T, Int) -> Unit) = updateCompositeKeyHash(hash, composer, value, setter)

    /** skippableUpdate(SkippableUpdater(composer), composer, 0), then the content group. */
    @JvmStatic fun updateNodeBlock(composer: Composer, materializer: (Any?, Composer, Int) -> Unit, content: Composer, changed: Int, key: Int) {
        materializer(SkippableUpdater<Any?>(composer), content, changed)
        content.startReplaceableGroup(key)
    }

    @JvmStatic fun materialize(changed: Int, materializer: (Any?, Composer, Int) -> Unit, updater: Any?, composer: Composer, key: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** The same with the real materializer: the decompiled caller's updater wrapper is replaced by the real boxed SkippableUpdater. */
    @JvmStatic fun materialize(changed: Int, materializer: androidx.compose.runtime.internal.ComposableLambda, updater: Any?, composer: Composer, key: Int) {
        materializer.invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes an inlined Layout(): content group, node, key-hash group and the layout's own group. */
    @JvmStatic fun endGroups(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
