/*
 * Declares the single reset call this view model answers.
 */
package app.resetting;

public interface ResetViewModel {
    void reset();
}
