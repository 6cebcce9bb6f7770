/*
 * One-argument function, shared through INSTANCE, that accepts a DownloadModel and returns Unit
 * without reading it.
 */
package app.download;

import com.cyvoro.vod.domain.models.DownloadModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DownloadModelIgnorer extends Lambda implements Function1 {
   public static final DownloadModelIgnorer INSTANCE = new DownloadModelIgnorer(1);

   public DownloadModelIgnorer(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object item) {
      // The cast throws ClassCastException for an argument that is not a DownloadModel; null
      // passes the cast.
      DownloadModel model = (DownloadModel)item;
      return Unit.INSTANCE;
   }
}
