package ch.woz.app.features.reader.droid;

import ch.woz.app.R;

import app.issue.refs.Article;
import app.reader.hilt.ClickDispatcher;
import app.reader.hilt.HiltFragmentBase;
import app.reader.hilt.PaddingLayoutListener;
import app.reader.hilt.ScreenStatePagerAdapter;
import app.ui.bindings.PagerBinding;

import app.screens.Screen;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Fragment showing the reader pages in a {@link ViewPager2} and reporting the article of the
 * selected page to its host
 */
public final class ReaderFragment extends HiltFragmentBase {

    /** Implemented by the hosting activity to receive the article of the selected page */
    public interface ReaderHost {

        void refreshMenu();

        /**
         * Called with the article of the page that became selected
         *
         * @param article article of the selected page
         */
        void openArticle(Article article);
    }

    /** Listener to forward the article of the selected page to the {@link ReaderHost} */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        // Does nothing until the adapter exists. A position outside the adapter's pages makes get
        // throw.
        @Override
        public final void onPageSelected(final int position) {
            ReaderFragment fragment = ReaderFragment.this;
            ScreenStatePagerAdapter adapter = fragment.getPagerAdapter();
            if (adapter != null) {

                Screen item = adapter.getScreenState().getScreens().get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");

                // Pages without a resolvable article are not reported to the host.
                Article article = CollectionsKt.firstOrNull(item.articles);
                if (article != null) {
                    FragmentActivity host = fragment.getActivity();
                    ReaderHost readerHost = null;
                    if (host != null) {
                        // Whatever u() returns must implement ReaderHost, or this cast throws
                        // ClassCastException.
                        readerHost = (ReaderHost) host;
                    }
                    if (readerHost != null) {
                        readerHost.openArticle(article);
                    }
                }
            }
        }
    };


    // // // Lifecycle

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        PagerBinding binding_ = this.binding;
        // The binding must already be set here; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(binding_);
        
        // The page listener is added again every time a view is created for this fragment.
        binding_.viewPager.registerOnPageChangeCallback(pageChangeListener);

        View root = binding_.root;
        Resources resources = getResources();
        Context context = view.getContext();
        Resources.Theme theme = context.getTheme();

        int resource = R.color.woz_red;
        // The colour is resolved against the view context's theme.
        root.setBackgroundColor(ResourcesCompat.getColor(resources, resource, theme));

        root.addOnLayoutChangeListener(new PaddingLayoutListener());
        root.setOnClickListener(new ClickDispatcher(0, this));
    }
}
