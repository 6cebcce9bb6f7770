package app.cast.session;

import castcore.CastClient;

public abstract class CastCallbackBase
{
  public static final int SUCCESS = 0;
  
  /**
   * Reading the key forces CastClient's static initialization whenever this class loads.
   */
  static
  {
    // Reading the key makes sure CastClient is initialized along with this class.
    com.google.android.gms.common.api.f_2 clientKey = CastClient.CLIENT_KEY;
  }
}
