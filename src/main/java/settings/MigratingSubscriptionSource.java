/*
 * Wraps the preferences-backed source and, on load, copies any token left in the legacy
 * preferences into it, then deletes the legacy keys. Before the first load, currentState runs the
 * migration; after it, currentState reads the wrapped source. Saving goes only to the wrapped
 * source, while clearing removes the keys from both preference files.
 */
package settings;

import android.content.SharedPreferences;

import L1.ApiTokenSubscriptionStore;
import L1.AuthCredential;
import subscription.SubscriptionState;

/** Moves a token kept in the legacy "settings" preferences into the current ones on first load. */
public final class MigratingSubscriptionSource implements ApiTokenSubscriptionStore {
    private final PreferencesSubscriptionSource source;
    private final SharedPreferences legacyPreferences;
    private volatile boolean migrated;

    public MigratingSubscriptionSource(PreferencesSubscriptionSource source, SharedPreferences legacyPreferences) {
        this.source = source;
        this.legacyPreferences = legacyPreferences;
    }

    @Override
    public SubscriptionState load() {
        String token = legacyPreferences.getString(PreferencesSubscriptionSource.KEY_TOKEN, null);
        // An empty legacy token counts as none, and its keys are left in place.
        if (token != null && !token.isEmpty()) {
            source.saveToken(new AuthCredential.ApiToken(token, legacyPreferences.getBoolean(PreferencesSubscriptionSource.KEY_UNPUBLISHED, false)));
            // Removal comes after saving, so the legacy token is dropped only once the wrapped
            // source has been given it.
            legacyPreferences.edit().remove(PreferencesSubscriptionSource.KEY_TOKEN).remove(PreferencesSubscriptionSource.KEY_UNPUBLISHED).commit();
        }
        // Set even when nothing was migrated; a direct call to load still checks the legacy keys
        // every time.
        migrated = true;
        return source.load();
    }

    @Override
    public SubscriptionState currentState() {
        return migrated ? source.currentState() : load();
    }

    @Override
    public void saveToken(AuthCredential.ApiToken credential) {
        source.saveToken(credential);
    }

    @Override
    public void clear() {
        legacyPreferences.edit().remove(PreferencesSubscriptionSource.KEY_TOKEN).remove(PreferencesSubscriptionSource.KEY_UNPUBLISHED).commit();
        source.clear();
    }
}
