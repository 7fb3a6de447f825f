/*
 * A suspend lambda that creates an empty temporary file in the default temporary directory, using
 * the file attribute held by a Staging object, and returns the new Path. Unlike FileDeleter and
 * FileMover, invoke passes the body's result back to the caller instead of replacing it with Unit.
 * Exceptions are rethrown unchanged through sneakyThrow.
 */
package app.files;

import app.backup.Staging;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.metadata.codec.InternalUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

public final class TempFileCreator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Staging this$0;

   public TempFileCreator(Staging $receiver, Continuation continuation) {
      super(2, continuation);
      this.this$0 = $receiver;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new TempFileCreator(this.this$0, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // A failure carried by the resume value is rethrown before any file is created.
         InternalUtils.throwIfFailure(result);
         Staging holder = this.this$0;
         // The attribute is read from the Staging object when the body runs, not when the lambda
         // is built. If it is not a FileAttribute, the cast throws ClassCastException. An
         // attribute the file system cannot set at creation makes createTempFile throw
         // UnsupportedOperationException.
         return Files.createTempFile("", "", (FileAttribute)holder.attribute);
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Returns the Path from invokeSuspend, so invoking this lambda produces the created file.
      return ((TempFileCreator)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
