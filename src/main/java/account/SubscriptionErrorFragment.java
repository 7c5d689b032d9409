/*
 * Shows an alert that cannot be cancelled; its OK button calls onErrorDismissed on the host
 * activity, which must implement SubscriptionErrorListener.
 */
package account;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ch.woz.app.R;

/** Tells that signing in failed; closing it returns the host to the covers. */
public final class SubscriptionErrorFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without this, the back key or a tap outside would close the dialog without calling
        // onErrorDismissed.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.sub_subscription_message_off_session)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((SubscriptionErrorListener) requireActivity()).onErrorDismissed())
                .create();
    }
}
