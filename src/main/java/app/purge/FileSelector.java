package app.purge;

import cleanup.FilesystemFileRemover;

import files.FileSelection;

import java.io.File;
import java.util.Set;

/**
 * Selects files below a directory.
 */
public interface FileSelector {

    /**
     * Selects files for further actions
     *
     * @param selection the directory to work on
     * @return the selected files
     */
    Set selectFiles(FileSelection selection);

    default Set<File> execute(FilesystemFileRemover remover) {
        return remover.remove(this);
    }
}
