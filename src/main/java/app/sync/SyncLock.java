/*
 * Reaches, by reflection, the static atomic updater that kotlinx.coroutines' MutexImpl keeps for
 * its owner field, so code outside the library can read or swap a mutex's owner.
 */
package app.sync;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.sync.MutexImpl;

/**
 * The owner of a kotlinx.coroutines mutex (MutexImpl): the updater of its owner field, which the library
 * keeps private, for the cancellation handlers that release a mutex.
 */
public final class SyncLock {
    /**
     * Looked up once, during class initialisation. A failure there surfaces as
     * ExceptionInInitializerError on first use of SyncLock.
     */
    public static final AtomicReferenceFieldUpdater ownerUpdater = ownerUpdater();

    private SyncLock() {
    }

    private static AtomicReferenceFieldUpdater ownerUpdater() {
        try {
            Field field = MutexImpl.class.getDeclaredField("owner$volatile$FU");
            field.setAccessible(true);
            return (AtomicReferenceFieldUpdater) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MutexImpl has no owner updater", e);
        }
    }
}
