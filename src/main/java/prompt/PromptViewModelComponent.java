package prompt;

/** Injector of the prompt fragment, which has no injected members. */
public interface PromptViewModelComponent {
}
