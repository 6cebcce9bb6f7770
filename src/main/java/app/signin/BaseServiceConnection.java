/*
 * Abstract base that joins the e_2 interface with Android's ServiceConnection callbacks.
 */
package app.signin;

import android.content.ServiceConnection;

public abstract class BaseServiceConnection implements com.google.android.gms.common.api.e_2, ServiceConnection {}
