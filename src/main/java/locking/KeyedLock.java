/*
 * Hands out one ReentrantLock per string key from a map shared by the whole process, and can add a
 * FileLock for the same key. Lookups and inserts happen under the shared monitor, so two instances
 * created at once for one key still get the same lock.
 */
package locking;

import app.ui.SharedUiHelpers;

import androidx.room.concurrent.FileLock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLock {
  public static final SharedUiHelpers monitor = new SharedUiHelpers();
  public static final LinkedHashMap locks = new LinkedHashMap();
  public final ReentrantLock lock;
  public final FileLock channel;

  public KeyedLock(String key, boolean withChannel) {
    ReentrantLock existing;
    // one lock per key, shared by every instance created for that key
    synchronized (monitor) {
      LinkedHashMap map = locks;
      Object found = map.get(key);
      if (found == null) {
        ReentrantLock created = new ReentrantLock();
        map.put(key, created);
        found = created;
      }
      existing = (ReentrantLock) found;
    }
    this.lock = existing;
    // The FileLock is new for each instance, unlike the shared ReentrantLock. channel stays null
    // when withChannel is false.
    this.channel = withChannel ? new FileLock(key) : null;
  }
}
