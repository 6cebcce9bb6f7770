/*
 * Holds one shared structural equality policy: a state write counts as a change only when the new
 * value is not equal (==) to the old one.
 */
package l0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** R8 name of StructuralEqualityPolicy, as the TV app names it. */
object p3_2 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
