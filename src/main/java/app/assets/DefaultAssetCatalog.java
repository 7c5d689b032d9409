package app.assets;

import J3.m_2;
import J3.o_2;
import J3.q_2;

import X3.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relative asset paths plus a source map; paths sit in a HashSet, so duplicates collapse and order
 * is lost.
 */
public final class DefaultAssetCatalog implements AssetCatalog {


    public final HashSet<String> paths;
    public final LinkedHashMap<String, String> sources;

    /**
     * Every element of pathGroups is cast to Iterable, so any other element type fails with
     * ClassCastException.
     */
    public DefaultAssetCatalog(ArrayList pathGroups, LinkedHashMap<String, String> sources) {
        ArrayList relativePaths = new ArrayList<>();
        int size = pathGroups.size();
        int i = 0;

        while (i < size) {
            Object group = pathGroups.get(i);
            i++;
            o_2.k((Iterable) group, relativePaths);
        }

        // Paths repeated across groups end up stored once.
        this.paths = new HashSet<String>(relativePaths);
        this.sources = sources;
    }

    @Override
    public final Address getAddress(File prefix) {
        HashSet<String> allPaths = this.paths;
        h_2.e(allPaths, "paths");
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

        Set missingPaths = q_2.B((List) missing);
        return new Address(missingPaths, prefix, this.sources);
    }

    @Override
    public final DefaultAssetProgress getProgress(File directory) {
        HashSet<String> allPaths = this.paths;
        h_2.e(allPaths, "paths");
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

        Set presentPaths = q_2.B((List) present);
        return new DefaultAssetProgress(presentPaths.size(), allPaths.size());
    }

    @Override
    public final boolean ensureDirectories(File directory) {
        HashSet<String> allPaths = this.paths;
        h_2.e(allPaths, "paths");
        ArrayList<File> parents = new ArrayList<>();

        for (String path : allPaths) {
            // Paths with no parent part need no folder and are skipped.
            File parentFile = new File(directory, path).getParentFile();
            if (parentFile != null) {
                parents.add(parentFile);
            }
        }

        Iterable uniqueParents = q_2.B(parents);
        ArrayList<Boolean> results = new ArrayList<>(m_2.j(uniqueParents, 10));

        for (File parent : (Iterable<File>) uniqueParents) {
            results.add(Boolean.valueOf(parent.mkdirs()));
        }

        // An empty catalog has no parents, so the result is false.
        return results.contains(Boolean.FALSE);
    }

    @Override
    public final Address withPrefix(File prefix) {
        h_2.e(prefix, "prefix");
        return new Address(this.paths, prefix, this.sources);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefaultAssetCatalog) {
                DefaultAssetCatalog catalog = (DefaultAssetCatalog) other;
                if (h_2.a(this.paths, catalog.paths) && h_2.a(this.sources, catalog.sources)) {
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
        // Combines both fields with 31 to agree with equals over paths and sources.
        return result * 31 + this.sources.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultAssetCatalog(paths=" + this.paths + ", sources=" + this.sources + ")";
    }

    public DefaultAssetCatalog() {
        // Always throws a NullPointerException; a catalog needs its path groups and sources.
        throw null;
    }


    /**
     * Value type: equal only when paths, prefix and sources are all equal.
     */
    public static final class Address {
        public final Set<String> paths;
        public final File prefix;
        public final Map<String, String> sources;

        public Address(Set paths, File prefix, LinkedHashMap sources) {
            h_2.e(paths, "paths");
            h_2.e(prefix, "prefix");
            h_2.e(sources, "sources");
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
                if (!h_2.a(this.paths, address.paths)) {
                    return false;
                } else if (!h_2.a(this.prefix, address.prefix)) {
                    return false;
                } else if (!h_2.a(this.sources, address.sources)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = this.paths.hashCode();
            // Same scheme as the catalog: (paths * 31 + prefix) * 31 + sources.
            result = (result * 31 + this.prefix.hashCode()) * 31;
            return result + this.sources.hashCode();
        }

        @Override
        public final String toString() {
            return "SetAddress(paths=" + this.paths + ", prefix=" + this.prefix + ", sources=" + this.sources + ")";
        }
    }
}
