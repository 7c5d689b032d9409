/*
 * Handles content received by a TextView: payloads from the input method pass through untouched,
 * and every other clip is written into the view's Editable. The first item that yields text
 * replaces the current selection. Each later item goes in after a newline at the cursor. The
 * listener then reports the whole payload as consumed.
 */
package app.text;

import androidx.core.view.OnReceiveContentListener;
import androidx.core.view.ContentInfoCompat;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ContentReceiver implements OnReceiveContentListener {
    @Override
    public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        CharSequence charSequence;

        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Objects.toString(payload);
        }

        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            // Payloads from source 2 are returned unprocessed.
            return payload;
        }

        ClipData clip = payload.getClip();
        int flags = payload.getFlags();

        // The view must be a TextView whose text is an Editable, or these casts throw
        // ClassCastException.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();

        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            // Flag 1 requests plain text, so spans from coerceToText are dropped through
            // toString(). Otherwise the styled text keeps its spans.
            if ((flags & 1) != 0) {
                charSequence = item.coerceToText(context);
                if (charSequence instanceof Spanned) {
                    charSequence = charSequence.toString();
                }
            } else {
                charSequence = item.coerceToStyledText(context);
            }
            if (charSequence != null) {
                if (!didFirst) {
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // Min and max put a backwards selection in order, and the 0 clamps the -1
                    // returned when there is no selection. For example, selStart 5 and selEnd 2
                    // give the range 2..5, and with no selection the text goes in at 0.
                    int start = Math.max(0, Math.min(selStart, selEnd));
                    int end = Math.max(0, Math.max(selStart, selEnd));
                    // Collapsing the cursor to end first leaves it after the inserted text once
                    // replace runs, which is where later items are appended.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, charSequence);
                    didFirst = true;
                } else {
                    // Adding subsequent text items to the new line that was inserted.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), charSequence);
                }
            }
        }
        // Returning null reports that all content was consumed, even when no item produced any
        // text.
        return null;
    }
}
