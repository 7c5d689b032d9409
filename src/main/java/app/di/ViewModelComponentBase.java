/*
 * Gathers the fragment injectors, view-model and reader entry points, and Hilt's FragmentComponent
 * that ViewModelComponentImpl implements, so one object answers every fragment-level lookup.
 */
package app.di;

public abstract class ViewModelComponentBase implements bom.BomCacheViewModelComponent, contents.ReaderViewModelComponent, covers.CoversViewModelComponent, files.FileViewModelComponent, prompt.PromptViewModelComponent, purchase.PurchaseFragmentComponent, reader.HiltReaderComponent, reader.HiltReaderInjector, reader.HiltReaderEntry, account.SubscriptionViewModelComponent, M1.AuthWebFragmentComponent, M1.SubscriptionFragmentComponent, transferui.TransferViewModelComponent, article.ArticleViewModelComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
