/*
 * A two-argument suspend lambda that moves a captured source path to a captured target path,
 * overwriting the target, and then completes with Unit. As in FileDeleter, create makes a fresh
 * instance with the same two paths, and invoke runs that instance's body with Unit. Exceptions
 * from the move leave the lambda unchanged, through sneakyThrow.
 */
package app.files;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.metadata.codec.InternalUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class FileMover extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Path $src;
   public final Path $target;

   public FileMover(Path src, Path target, Continuation continuation) {
      super(2, continuation);
      this.$src = src;
      this.$target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FileMover(this.$src, this.$target, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // A failure carried by the resume value is rethrown before the file system is touched.
         InternalUtils.throwIfFailure(result);
         // Without REPLACE_EXISTING an existing target makes Files.move throw
         // FileAlreadyExistsException. Even with it, a target that is a non-empty directory still
         // fails.
         CopyOption[] options = new CopyOption[]{StandardCopyOption.REPLACE_EXISTING};
         Files.move(this.$src, this.$target, options);
         return Unit.INSTANCE;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Runs a new copy rather than this instance, so this object's paths and continuation stay
      // unchanged.
      FileMover mover = (FileMover)this.create(p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      mover.invokeSuspend(unit);
      // Unit is returned whatever invokeSuspend produced, so callers of invoke never see the
      // body's result.
      return unit;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Throws the caught exception as it is, unwrapped. The RuntimeException return type only
      // lets the call site use throw.
      throw (T) thrown;
   }
}
