package androidx.emoji2.text;

/** Runs the metadata load of a font-request emoji config's loader (its fetch, build and callback). */
public final class FontMetadataLoaderAccess {
    private FontMetadataLoaderAccess() {
    }

    public static void createMetadata(Object loader) {
        ((FontRequestEmojiCompatConfig.FontRequestMetadataLoader) loader).createMetadata();
    }
}
