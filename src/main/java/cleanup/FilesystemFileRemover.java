package cleanup;

import app.purge.FileSelector;

import files.FileSelection;

import java.io.File;
import java.util.Set;

/**
 * Runs a FileSelector over one directory of the file system; the selector deletes what it does
 * not keep and returns the kept files.
 */
public final class FilesystemFileRemover {
   public final File directory;

   public FilesystemFileRemover(File directory) {
      this.directory = directory;
   }

   @SuppressWarnings("unchecked")
   public final Set<File> remove(FileSelector selector) {
      return selector.selectFiles(new FileSelection(this.directory));
   }
}
