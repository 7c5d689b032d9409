package contents;

import app.contents.ContentsFragment;

/** Injects the contents fragment; implemented by the fragment component. */
public interface ReaderViewModelComponent {
    void injectContentsFragment(ContentsFragment contentsFragment);
}
