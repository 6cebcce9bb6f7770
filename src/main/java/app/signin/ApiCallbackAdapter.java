/*
 * Declares a final m_2 subclass that is built from a j_2 referent.
 */
package app.signin;

public final class ApiCallbackAdapter extends com.google.android.gms.common.api.m_2 {
    public ApiCallbackAdapter(final com.google.android.gms.common.api.j_2 referent) {
    }
}
