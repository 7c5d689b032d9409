/*
 * Receives an entry view model together with the successful outcome built when that entry is
 * opened.
 */
package app.contents.transport;

public interface ContentsDelegate {
    void deliver(DefaultContentsEntryViewModel item, ContentsOutcome.Success outcome);
}
