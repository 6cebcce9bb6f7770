/*
 * Abstract v0_2 subclass that decides, for each c0_2 connection, whether it applies and which
 * fb.d_2 features it asks for; the integer goes straight to v0_2.
 */
package app.signin;

import app.signin.c0_2;
import app.signin.v0_2;

public abstract class FeatureRequest extends v0_2 {
    public abstract boolean accepts(c0_2 apiConnection);

    public abstract fb.d_2[] getFeatures(c0_2 apiConnection);

    public FeatureRequest(int n) {
        super(n);
    }
}
