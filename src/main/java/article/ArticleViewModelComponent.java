package article;

/** Injector of the article fragment, which has no injected members. */
public interface ArticleViewModelComponent {
}
