package base;

/** Module instance of the screen factory bindings; it holds no state. */
public final class ModuleHolder {
}
