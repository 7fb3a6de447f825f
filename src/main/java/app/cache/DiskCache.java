/*
 * Stores each value as a codec-encoded file under one directory, named by the codec's key
 * encoding. save, remove and replace go through readEntry and writeEntry, so every read decodes a
 * whole file and every write replaces a whole file through a temporary one. load walks the
 * directory and rebuilds a UUID-keyed map from the file names. Only save keeps state in a
 * continuation, a DiskSaveContinuation holding key and loader while a loader suspends. The other
 * methods finish without suspending. The files are the only shared state, so two instances on one
 * directory see each other's entries.
 */
package app.cache;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Keeps one file per key in a directory, encoded with the codec; save returns the stored value or
 * loads, writes and returns a new one. Entries that no longer decode are dropped.
 */
public final class DiskCache implements SuspendingStore {
   public final Path directory;
   public final ResultCodec codec;

   public DiskCache(Path directory, ResultCodec codec) {
      this.directory = directory;
      this.codec = codec;
   }

   /**
    * load finds an entry again only if parseId accepts the name that codec.encodeKey produced
    * here.
    */
   public final Path entryPath(Object key) {
      return this.directory.resolve(this.codec.encodeKey(key));
   }

   /**
    * Returns the decoded value, or null when no regular file exists or the bytes fail to decode;
    * the continuation is not used.
    */
   public final Object readEntry(Object key, Continuation completion) {
      Path path = entryPath(key);
      if (!Files.isRegularFile(path)) {
         return null;
      }
      try {
         Result decoded = this.codec.decode(Files.readAllBytes(path));
         if (decoded.isSuccess()) {
            return decoded.getOrNull();
         }
         // An entry that no longer decodes is deleted, so load stops seeing it and the next save
         // calls the loader afresh.
         Files.deleteIfExists(path);
         return null;
      } catch (IOException e) {
         // I/O failures surface as an unchecked RuntimeException wrapping the IOException.
         throw new RuntimeException(e);
      }
   }

   public final void writeEntry(Object key, Object value) {
      try {
         // Creates the directory on the first write and does nothing once it exists.
         Files.createDirectories(this.directory);
         Path target = entryPath(key);
         // The temporary file sits in the target's directory, so the move below stays on one file
         // system; its name ends in .tmp, so load skips it if the write never finishes.
         Path temp = Files.createTempFile(this.directory, target.getFileName().toString(), ".tmp");
         Files.write(temp, this.codec.encode(value));
         // Moving the finished file over the target means a reader gets the old bytes or the new
         // ones, never a partly written entry.
         Files.move(temp, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public Object load(Continuation completion) {
      // LinkedHashMap keeps the entries in the order the directory stream returned them.
      Map result = new LinkedHashMap();
      // A missing directory means nothing has been written yet; the empty map is returned and the
      // directory is not created.
      if (!Files.isDirectory(this.directory)) {
         return result;
      }
      try (DirectoryStream<Path> files = Files.newDirectoryStream(this.directory)) {
         for (Path file : files) {
            String name = file.getFileName().toString();
            // Skips writeEntry's temporary files, whether a write is in progress or failed part
            // way.
            if (name.endsWith(".tmp")) {
               continue;
            }
            UUID key;
            try {
               key = this.codec.parseId(name);
            } catch (IllegalArgumentException e) {
               // File names that parseId rejects are not entries and are ignored.
               continue;
            }
            // readEntry deletes undecodable entries on the way, and they are left out of the map.
            Object value = readEntry(key, completion);
            if (value != null) {
               result.put(key, value);
            }
         }
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
      return result;
   }

   @Override
   public Object save(Object key, Function2 loader, Continuation completion) {
      DiskSaveContinuation continuation;
      // A set sign bit means this frame is being resumed and carries the saved key and loader.
      // Without it, even a DiskSaveContinuation belongs to a caller, so a fresh frame wraps it.
      if (completion instanceof DiskSaveContinuation && (((DiskSaveContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         continuation = (DiskSaveContinuation) completion;
         continuation.state -= Integer.MIN_VALUE;
      } else {
         continuation = new DiskSaveContinuation(this, completion);
      }
      Object loaded;
      switch (continuation.state) {
         case 0: {
            // A file that decodes answers at once, and the loader is not called.
            Object existing = readEntry(key, continuation);
            if (existing != null) {
               return existing;
            }
            continuation.key = key;
            continuation.loader = loader;
            // Key, loader and state 1 are stored before the loader runs, so a resumption lands in
            // case 1 with the key it must write.
            continuation.state = 1;
            loaded = loader.invoke(key, continuation);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               return loaded;
            }
            break;
         }
         case 1:
            key = continuation.key;
            loaded = continuation.input;
            // input holds the loader's outcome; a failure is rethrown here, and nothing is
            // written.
            ResultKt.throwOnFailure(loaded);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      // A null from the loader is returned but not written, so the next save for the key calls the
      // loader again.
      if (loaded != null) {
         writeEntry(key, loaded);
      }
      return loaded;
   }

   @Override
   public Object remove(Object key, Continuation completion) {
      // The old value is read before deletion so it can be returned; an undecodable entry gives
      // null.
      Object previous = readEntry(key, completion);
      try {
         Files.deleteIfExists(entryPath(key));
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
      return previous;
   }

   @Override
   public Object replace(Object key, Object value, Continuation completion) {
      // A null value removes the entry, the same as MemoryCache.replace does.
      if (value == null) {
         return remove(key, completion);
      }
      // Reads the old value before overwriting it, so it can be returned.
      Object previous = readEntry(key, completion);
      writeEntry(key, value);
      return previous;
   }

   @Override
   public Object flush(Continuation completion) {
      if (Files.isDirectory(this.directory)) {
         try (DirectoryStream<Path> files = Files.newDirectoryStream(this.directory)) {
            for (Path file : files) {
               // Deletes every file in the directory, temporary ones included, and keeps the
               // directory itself.
               Files.deleteIfExists(file);
            }
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      }
      return kotlin.Unit.INSTANCE;
   }
}
