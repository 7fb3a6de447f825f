/*
 * Implements EmojiCompat's metadata loading for a font fetched from a font provider. load stores
 * the callback under the lock and hands this loader to a DeferredRunnable of kind 7 on the
 * executor. retrieveFontInfo fetches synchronously and turns every failed fetch into a
 * RuntimeException. cleanUp clears the callback under the same lock, so writing and clearing it
 * never interleave.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.textfield.DeferredRunnable;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from a downloadable font: the font is fetched and the repo built on the
 * executor (DeferredRunnable kind 7), and the callback gets exactly one outcome.
 */
public final class FontMetadataLoader implements EmojiCompat.MetadataRepoLoader {
    public final Context context;
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback callback;
    private final FontRequest request;
    private final FontRequestEmojiCompatConfig.FontProviderHelper helper;
    private final Executor executor;

    public FontMetadataLoader(Context context, FontRequest request, Executor executor) {
        // Only the application context is kept, so the loader does not hold on to the context that
        // was passed in, such as an activity.
        this.context = context.getApplicationContext();
        this.request = request;
        this.helper = new FontRequestEmojiCompatConfig.FontProviderHelper();
        this.executor = executor;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        // The callback is written under the lock because cleanUp clears it under the same lock,
        // possibly from the executor's thread.
        synchronized (lock) {
            callback = loaderCallback;
        }
        executor.execute(new DeferredRunnable(7, this));
    }

    public FontsContractCompat.FontInfo retrieveFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = helper.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        // Any status other than STATUS_OK is an error, so a status of 1 gives "fetchFonts failed
        // (1)". A null or empty font list fails the same way below.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font of the family is used; any others are ignored.
        return fonts[0];
    }

    // The loader reports once; afterwards it holds no callback.
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
