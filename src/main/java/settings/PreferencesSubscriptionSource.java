/*
 * Stores the sign-in token and the unpublished-issues flag in shared preferences and caches the
 * resulting subscription state in a volatile field. load always rereads the preferences,
 * currentState returns the cache and loads only when nothing is cached yet, and saving or clearing
 * writes the preferences first, then updates the cache.
 */
package settings;

import android.content.SharedPreferences;

import L1.ApiTokenSubscriptionStore;
import L1.AuthCredential;
import subscription.SubscriptionSource;
import subscription.SubscriptionState;

/** Keeps the sign-in token in the subscription preferences. */
public final class PreferencesSubscriptionSource implements ApiTokenSubscriptionStore {
    /**
     * Package-visible, so the migrating source reads and removes the same keys in the legacy
     * preferences.
     */
    static final String KEY_TOKEN = "token";
    static final String KEY_UNPUBLISHED = "accessUnpublishedIssues";

    private final SharedPreferences preferences;
    private volatile SubscriptionState state;

    public PreferencesSubscriptionSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public SubscriptionState load() {
        String token = preferences.getString(KEY_TOKEN, null);
        // A missing or empty token means logged out; the unpublished flag defaults to false when
        // absent.
        SubscriptionState loaded = token == null || token.isEmpty()
                ? SubscriptionState.LoggedOut.INSTANCE
                : new SubscriptionState.LoggedIn(token, preferences.getBoolean(KEY_UNPUBLISHED, false));
        state = loaded;
        return loaded;
    }

    @Override
    public SubscriptionState currentState() {
        // Read once into a local so the null check and the return see the same value even if
        // another thread writes the field.
        SubscriptionState current = state;
        return current != null ? current : load();
    }

    @Override
    public void saveToken(AuthCredential.ApiToken credential) {
        preferences.edit().putString(KEY_TOKEN, credential.token).putBoolean(KEY_UNPUBLISHED, credential.accessUnpublishedIssues).commit();
        state = new SubscriptionState.LoggedIn(credential.token, credential.accessUnpublishedIssues);
    }

    @Override
    public void clear() {
        preferences.edit().remove(KEY_TOKEN).remove(KEY_UNPUBLISHED).commit();
        state = SubscriptionState.LoggedOut.INSTANCE;
    }
}
