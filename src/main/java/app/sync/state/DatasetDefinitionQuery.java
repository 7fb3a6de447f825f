package app.sync.state;

import app.metadata.codec.InternalUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import store.Store;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;

/**
 * Parses the connection's response body as a single DatasetDefinition. The result is null when the
 * connection has no body.
 */
public final class DatasetDefinitionQuery extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Response response;
   public final Store store;

   public DatasetDefinitionQuery(final Response response, final Store store, final Continuation completion) {
      // Arity 2 matches the scope and completion arguments of Function2.
      super(2, completion);
      this.response = response;
      this.store = store;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new DatasetDefinitionQuery(this.response, this.store, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Runs before the body is read, so a failed resumption never reaches parsing.
      InternalUtils.throwOnFailure($result);
      ResponseBody body = this.response.body();
      Object definition;
      if (body != null) {
         try {
            definition = this.store.moshi.adapter(DatasetDefinition.class).fromJson(body.source());
         } catch (java.io.IOException e) {
            // Kotlin callers see the parse failure unchecked, as they would any other.
            throw new java.io.UncheckedIOException(e);
         }
         body.close();
      } else {
         definition = null;
      }

      return definition;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh copy from create, started with Unit.INSTANCE as its resume value.
      return ((DatasetDefinitionQuery)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
