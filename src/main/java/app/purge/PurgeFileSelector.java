/*
 * Walks a directory tree top-down and deletes entries that are not listed in a set of relative
 * paths, returning the listed entries it met. Each exclusion is resolved against the base
 * directory and reduced to File.hashCode, and walked files are matched on that hash. Only exact
 * paths are therefore protected: excluding a directory does not shelter its contents.
 */
package app.purge;

import files.FileSelection;

import kotlin.collections.CollectionsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Deletes every file below the selected directory whose path is not in the exclusions.
 * Directories are only deleted when they are empty.
 * Returns the files that match an exclusion.
 */
public final class PurgeFileSelector implements FileSelector {

    public final Set<String> exclusions;

    public PurgeFileSelector(Set<String> exclusion) {
        this.exclusions = exclusion;
    }

    @Override
    public final Set selectFiles(FileSelection selection) {
        File baseDir = (File) selection.file;
        Set<String> exclusions = this.exclusions;
        Set kept = new LinkedHashSet<>();
        // Refusing an empty set stops the walk from deleting the whole tree.
        if (exclusions.isEmpty()) {
            throw new IllegalStateException("exclusions are empty. refusing to delete files");
        }
        ArrayList excludedHashes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exclusions, 10));
        for (String path : exclusions) {
            excludedHashes.add(Integer.valueOf(new File(baseDir, path).hashCode()));
        }
        Set excluded = CollectionsKt.toSet(excludedHashes);
        FileTreeWalk walk = FilesKt.walkTopDown(baseDir);
        Iterator<File> iterator = walk.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            if (!excluded.contains(file.hashCode())) {
                try {
                    // never taken; lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    // A directory is checked when it is first reached, before its contents. One
                    // that becomes empty later in this walk stays, and a null listing also skips
                    // it.
                    if (file.isDirectory()) {
                        String[] children = file.list();
                        if (children == null || children.length != 0) {
                            continue;
                        }
                    }
                    // A failed delete is ignored; the file is then neither kept nor reported.
                    file.delete();
                    continue;
                } catch (IOException e) {
                    continue;
                }
            }
            // Example: with base /c and exclusions {"a.png"}, /c/a.png is added here, /c/b.png is
            // deleted, and /c, still non-empty when visited, is skipped.
            kept.add(file);
        }
        return kept;
    }
}
