/*
 * Handles the reader's result. For an Opened result, the article parsed from its URL becomes the
 * selection in the home view model's current screen state. Any other result, a URL with no article
 * or a state not yet set leaves everything unchanged.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.issue.refs.Article;

import ch.woz.app.features.home.droid.HomeActivity;

import reading.ReaderResult;

import screen.ScreenState;

/** Keeps the article the reader last showed as the home screen's selection. */
public final class ReaderCallback implements ActivityResultCallback<ReaderResult> {
    public final HomeActivity activity;

    public ReaderCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ReaderResult result) {
        if (result instanceof ReaderResult.Opened) {
            Article article = Article.fromUrl(((ReaderResult.Opened) result).url);
            ScreenState state = activity.getViewModel().uiState.flow.getValue();
            if (article != null && state != null) {
                activity.getViewModel().update(state.withSelection(article));
            }
        }
    }
}
