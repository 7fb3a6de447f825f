package app.sync.state;

import app.metadata.codec.InternalUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.List;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.lang.reflect.Type;
import com.squareup.moshi.internal.Util;
import stasis.client_android.lib.model.server.api.responses.CommandAsJson;
import store.Store;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;

/**
 * Parses the connection's response body as a list of CommandAsJson. The result is null when the
 * connection has no body.
 */
public final class CommandListQuery extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Response response;
   public final Store store;

   public CommandListQuery(final Response response, final Store store, final Continuation completion) {
      // Arity 2 matches the scope and completion arguments of Function2.
      super(2, completion);
      this.response = response;
      this.store = store;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new CommandListQuery(this.response, this.store, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Runs before the body is read, so a failed resumption never reaches parsing.
      InternalUtils.throwOnFailure($result);
      ResponseBody body = this.response.body();
      List commands;
      if (body != null) {
         // The element type must be supplied explicitly; a bare List.class adapter would not
         // decode the elements as CommandAsJson.
         Type type = Types.newParameterizedType(List.class, CommandAsJson.class);
         Moshi moshi = this.store.moshi;
         try {
            commands = (List)moshi.adapter(type, Util.NO_ANNOTATIONS, null).fromJson(body.source());
         } catch (java.io.IOException e) {
            // Kotlin callers see the parse failure unchecked, as they would any other.
            throw new java.io.UncheckedIOException(e);
         }
         // Closed once parsing returns.
         body.close();
      } else {
         commands = null;
      }

      return commands;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a fresh copy from create, started with Unit.INSTANCE as its resume value.
      return ((CommandListQuery)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
