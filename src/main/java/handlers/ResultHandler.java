package handlers;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/** Answer to the notification permission request; the system keeps the grant, nothing else is stored. */
public final class ResultHandler implements ActivityResultCallback<Map<String, Boolean>> {
    @Override
    public final void onActivityResult(Map<String, Boolean> granted) {
    }
}
