/*
 * Holds a set of relative asset paths plus a sources map, and checks those paths against
 * directories on disk. The constructor flattens groups of paths into one set. getAddress,
 * getProgress and ensureDirectories each walk that set and resolve every path against the given
 * directory with java.io.File. getAddress and withPrefix return the nested Address value, which
 * carries the same sources map.
 */
package app.assets;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DefaultAssetCatalog implements AssetCatalog {


    public final HashSet<String> paths;
    /**
     * Carried unchanged into each Address built here; no method in this class reads its entries.
     */
    public final LinkedHashMap<String, String> sources;

    /**
     * Each element of pathGroups must be an Iterable of path strings, or the cast in the loop
     * throws ClassCastException. Groups are concatenated and then collapsed into a set, so a path
     * listed twice counts once: groups [a, b] and [b, c] give {a, b, c}.
     */
    public DefaultAssetCatalog(ArrayList pathGroups, LinkedHashMap<String, String> sources) {
        ArrayList relativePaths = new ArrayList<>();
        int size = pathGroups.size();
        int i = 0;

        while (i < size) {
            Object group = pathGroups.get(i);
            i++;
            CollectionsKt.addAll(relativePaths, (Iterable) group);
        }

        this.paths = new HashSet<String>(relativePaths);
        this.sources = sources;
    }

    /**
     * Checks existence per path on every call, with no caching, and keeps only the paths not yet
     * on disk. For example, paths {a, b} with only prefix/a existing give an Address with paths
     * {b}.
     */
    @Override
    public final Address getAddress(File prefix) {
        HashSet<String> allPaths = this.paths;
        Intrinsics.checkNotNullParameter(allPaths, "paths");
        ArrayList<String> present = new ArrayList<>();
        ArrayList<String> missing = new ArrayList<>();

        for (String path : allPaths) {
            File file = new File(prefix, path);
            if (file.exists()) {
                present.add(path);
            } else {
                missing.add(path);
            }
        }

        Set missingPaths = CollectionsKt.toSet((List) missing);
        return new Address(missingPaths, prefix, this.sources);
    }

    /**
     * Counts existing files against the total. With 3 paths of which 2 exist, the result is 2 of
     * max 3, not complete. An empty catalog gives 0 of 0, which counts as complete.
     */
    @Override
    public final DefaultAssetProgress getProgress(File directory) {
        HashSet<String> allPaths = this.paths;
        Intrinsics.checkNotNullParameter(allPaths, "paths");
        ArrayList<String> present = new ArrayList<>();
        ArrayList<String> missing = new ArrayList<>();

        for (String path : allPaths) {
            File file = new File(directory, path);
            if (file.exists()) {
                present.add(path);
            } else {
                missing.add(path);
            }
        }

        Set presentPaths = CollectionsKt.toSet((List) present);
        return new DefaultAssetProgress(presentPaths.size(), allPaths.size());
    }

    /**
     * Calls mkdirs once for each distinct parent directory and returns true if any call returned
     * false. File.mkdirs also returns false for a directory that already exists, so a parent
     * already on disk makes the result true. Paths without a parent are skipped, and an empty
     * catalog returns false.
     */
    @Override
    public final boolean ensureDirectories(File directory) {
        HashSet<String> allPaths = this.paths;
        Intrinsics.checkNotNullParameter(allPaths, "paths");
        ArrayList<File> parents = new ArrayList<>();

        for (String path : allPaths) {
            File parentFile = new File(directory, path).getParentFile();
            if (parentFile != null) {
                parents.add(parentFile);
            }
        }

        Iterable uniqueParents = CollectionsKt.toSet(parents);
        ArrayList<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueParents, 10));

        // Every parent is tried before the result is checked; a false does not stop the loop.
        for (File parent : (Iterable<File>) uniqueParents) {
            results.add(Boolean.valueOf(parent.mkdirs()));
        }

        return results.contains(Boolean.FALSE);
    }

    /**
     * Unlike getAddress, keeps every path whatever exists on disk.
     */
    @Override
    public final Address withPrefix(File prefix) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        return new Address(this.paths, prefix, this.sources);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefaultAssetCatalog) {
                DefaultAssetCatalog catalog = (DefaultAssetCatalog) other;
                if (Intrinsics.areEqual(this.paths, catalog.paths) && Intrinsics.areEqual(this.sources, catalog.sources)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.paths.hashCode();
        return result * 31 + this.sources.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultAssetCatalog(paths=" + this.paths + ", sources=" + this.sources + ")";
    }

    /**
     * Throws NullPointerException on every call, as throw null does in Java.
     */
    public DefaultAssetCatalog() {
        throw null;
    }


    /**
     * Value pairing a path set with the directory it resolves against and the sources map; equals
     * and hashCode use all three fields.
     */
    public static final class Address {
        public final Set<String> paths;
        public final File prefix;
        public final Map<String, String> sources;

        public Address(Set paths, File prefix, LinkedHashMap sources) {
            Intrinsics.checkNotNullParameter(paths, "paths");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(sources, "sources");
            this.paths = paths;
            this.prefix = prefix;
            this.sources = sources;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Address)) {
                return false;
            } else {
                Address address = (Address) other;
                if (!Intrinsics.areEqual(this.paths, address.paths)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.prefix, address.prefix)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.sources, address.sources)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = this.paths.hashCode();
            result = (result * 31 + this.prefix.hashCode()) * 31;
            return result + this.sources.hashCode();
        }

        @Override
        public final String toString() {
            return "SetAddress(paths=" + this.paths + ", prefix=" + this.prefix + ", sources=" + this.sources + ")";
        }
    }
}
