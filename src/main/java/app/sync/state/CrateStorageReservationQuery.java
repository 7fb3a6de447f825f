package app.sync.state;

import app.metadata.codec.InternalUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stasis.client_android.lib.model.core.CrateStorageReservation;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;

/**
 * Parses the connection's response body as a CrateStorageReservation, using the Moshi held by the
 * Core. The result is null when the connection has no body.
 */
public final class CrateStorageReservationQuery extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Response response;
   public final Core store;

   public CrateStorageReservationQuery(final Response response, final Core store, final Continuation completion) {
      // Arity 2 matches the scope and completion arguments of Function2.
      super(2, completion);
      this.response = response;
      this.store = store;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new CrateStorageReservationQuery(this.response, this.store, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Runs before the body is read, so a failed resumption never reaches parsing.
      InternalUtils.throwOnFailure($result);
      ResponseBody body = this.response.body();
      Object reservation;
      if (body != null) {
         try {
            reservation = this.store.moshi.adapter(CrateStorageReservation.class).fromJson(body.source());
         } catch (java.io.IOException e) {
            // Kotlin callers see the parse failure unchecked, as they would any other.
            throw new java.io.UncheckedIOException(e);
         }
         body.close();
      } else {
         reservation = null;
      }

      return reservation;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh copy from create, started with Unit.INSTANCE as its resume value.
      return ((CrateStorageReservationQuery)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
