/*
 * Single-method callback that hands an Article to the implementer through onReaderReady.
 */
package app.reader.hilt;

import app.issue.refs.Article;

public interface ReaderReadyCallback {

  void onReaderReady(
      Article reader
  );
}
