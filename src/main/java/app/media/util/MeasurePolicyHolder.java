/*
 * Pairs a node with a q1_2 holder made by a_2.R(null, u3_2.a); requireMeasurePolicy returns the
 * holder's current k0_2 value.
 */
package app.media.util;

import app.cache.a_2;
import s0.q1_2;
import s0.u3_2;
import x1.k0_2;

public final class MeasurePolicyHolder {
    public final androidx.compose.ui.node.a_2 node;
    public final q1_2 measurePolicy;

    public MeasurePolicyHolder(androidx.compose.ui.node.a_2 node) {
        this.node = node;
        this.measurePolicy = a_2.R(null, u3_2.a);
    }

    public final k0_2 requireMeasurePolicy() {
        k0_2 measurePolicy = (k0_2)this.measurePolicy.getValue();
        if (measurePolicy != null) {
            return measurePolicy;
        }
        // A null value from getValue means no policy is set, and the query fails here.
        throw new IllegalStateException("Intrinsic size is queried but there is no measure policy in place.".toString());
    }
}
