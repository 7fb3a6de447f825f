/*
 * A two-argument Kotlin suspend lambda that deletes one captured file if it exists and completes
 * with Unit. create copies the captured path into a new instance bound to the given continuation.
 * invoke runs that copy's body at once with Unit as the resume value. Any failure, checked
 * exceptions included, leaves invokeSuspend unchanged through sneakyThrow.
 */
package app.files;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.metadata.codec.InternalUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import java.nio.file.Files;
import java.nio.file.Path;

public final class FileDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Path $path;

   public FileDeleter(Path path, Continuation continuation) {
      super(2, continuation);
      this.$path = path;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FileDeleter(this.$path, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // If the resume value carries a failure, it is rethrown here and no delete is attempted.
         InternalUtils.throwIfFailure(result);
         // A missing file is not an error: deleteIfExists then returns false, and that result is
         // ignored. A non-empty directory still throws.
         Files.deleteIfExists(this.$path);
         return Unit.INSTANCE;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument is not used; only the continuation is kept by the new instance.
      FileDeleter deleter = (FileDeleter)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      deleter.invokeSuspend(unit);
      return unit;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets the original exception pass without being wrapped. The method
      // never returns, and its return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
