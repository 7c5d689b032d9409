/*
 * Pulls a single result out of a source by subscribing a throwaway sink and reading what it stored
 * once subscribe returns. An Article is answered directly without subscribing. Otherwise the
 * holder captures either the reported URL or an Article built from it.
 */
package app.issue.refs;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IssueReferenceKt {

    /**
     * Retrieves the URL that the {@link Source} reports.
     *
     * @param url     the {@link Source} instance.
     * @return the reported URL, or null if none was reported.
     */
    @Nullable
    public static String extractUrl(@NotNull Source url) {

        if (url instanceof Article) {
            return ((Article) url).url;
        } else {
            Ref.ObjectRef<String> holder = new Ref.ObjectRef<>();

            url.subscribe(new Sink() {

                @Override
                public final void onSourceDone(@NotNull Source source) {

                }

                @Override
                public final void onUrl(@NotNull Source source, @NotNull String url2) {

                    holder.element = url2;
                }
            });

            // This is read right after subscribe, so only URLs reported during that call count. If
            // several arrive, the last wins, and none leaves null.
            return holder.element;
        }
    }

    @Nullable
    public static Article extractReference(@NotNull Source url) {

        if (url instanceof Article) {
            return (Article) url;
        } else {
            Ref.ObjectRef<Article> holder = new Ref.ObjectRef<>();

            url.subscribe(new Sink() {

                @Override
                public final void onSourceDone(@NotNull Source source) {

                }

                @Override
                public final void onUrl(@NotNull Source source, @NotNull String url2) {
                    // A conversion runs for each reported URL, and only the last one is returned.
                    holder.element = Article.Companion.fromUrl(url2);
                }
            });

            return holder.element;
        }
    }


}
