package app.download;

import com.cyvoro.vod.domain.models.DownloadModel;

import core.UnitValue;

import functions.Function1Type;

import lambdas.Lambda;

/**
 * A one-argument function that ignores its DownloadModel and always returns the unit value.
 */
public final class DownloadModelIgnorer extends Lambda implements Function1Type {
   public static final DownloadModelIgnorer INSTANCE = new DownloadModelIgnorer(1);

   public DownloadModelIgnorer(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object item) {
      DownloadModel model = (DownloadModel)item;
      return UnitValue.INSTANCE;
   }
}
