package files;

import java.io.File;

/**
 * The directory a FileSelector works on.
 */
public final class FileSelection {
   public final File file;

   public FileSelection(File file) {
      this.file = file;
   }
}
