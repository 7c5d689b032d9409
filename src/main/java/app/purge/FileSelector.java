package app.purge;

import files.FileSelection;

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
}
