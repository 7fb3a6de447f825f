/*
 * Every get reads the preferences afresh and copies the listed keys into a new ordered map,
 * caching nothing between calls.
 */
package app.holders;

import android.content.SharedPreferences;

import app.source.ValueSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one argument and reads the current item from it (kind 2: the configuration a device's
 * bootstrap stored in the preferences, or null before the bootstrap). Two reads of an unchanged
 * configuration give equal items.
 */
public final class StoredConfigSource implements ValueSource {
    private static final String[] CONFIG_KEYS = {
        "server_api_url",
        "server_api_user",
        "server_api_user_salt",
        "server_api_device",
        "server_core_address",
        "authentication_token_endpoint",
        "authentication_client_id",
        "authentication_client_secret",
        "authentication_scopes_api",
    };

    public final int kind;
    public final Object argument;

    public StoredConfigSource(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object get() {
        // The argument must be SharedPreferences or the cast fails.
        SharedPreferences preferences = (SharedPreferences) this.argument;
        // The API URL alone decides whether a configuration exists; once it is present, any other
        // key that is missing still appears, with a null value.
        if (preferences.getString("server_api_url", null) == null) {
            return null;
        }
        // Map equality ignores order, so two reads of the same stored values compare equal.
        Map config = new LinkedHashMap();
        for (String key : CONFIG_KEYS) {
            config.put(key, preferences.getString(key, null));
        }
        return config;
    }
}
