package app.di;

/**
 * FragmentComponentImpl supplies the view model providers these interfaces ask for.
 */
public abstract class FragmentComponentBase implements lifecycle.FragmentFactoryEntryPoint.FragmentBuilder, component.GeneratedComponent {
}
