package bom;

/** Injector of the cache-state fragment, which has no injected members. */
public interface BomCacheViewModelComponent {
}
