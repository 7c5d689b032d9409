/*
 * Gives access to a view model, returned untyped as Object.
 */
package app.resetting;

public interface ResetHost {
    Object getViewModel();
}
