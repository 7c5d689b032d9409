/*
 * Immutable list of covers with operations that derive new lists. It gives the image addresses of
 * all covers or only of those not yet loaded, merges in a fresher list keyed by cover id, and
 * overlays detail records. Merges and overlays rebuild the list and compare it with this one, and
 * return this same instance when nothing changed. subscribe delivers the current list to the
 * listener at once, within the call, and keeps no reference to the listener.
 */
package covers;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.cover.Cover;
import app.cover.DefaultCoverAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DefaultCovers implements Covers {
    /**
     * Holds a List of Cover, and every method casts it back before use.
     */
    public final Object covers;

    public DefaultCovers(List<? extends Cover> covers) {
        this.covers = covers;
    }

    @Override
    public ArrayList<DefaultCoverAddress> getImages() {
        Object covers = this.covers;
        ArrayList images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) covers, 10));

        Iterator iterator = ((Iterable) covers).iterator();
        while (iterator.hasNext()) {
            // One address per cover, in list order, whether the cover is loaded or not.
            images.add(((Cover) iterator.next()).getAddress());
        }

        return images;
    }

    @Override
    public void subscribe(CoversListener listener) {
        listener.onCoversLoaded((List) covers);
    }

    @Override
    public DefaultCovers mergeWith(Covers covers) {
        Intrinsics.checkNotNullParameter(covers, "covers");
        // Only the incoming list is read from the argument, so any Covers implementation can be
        // merged in.
        Iterable<Cover> newCovers = covers.getCovers();
        Intrinsics.checkNotNullParameter(newCovers, "covers");
        Object current = this.covers;
        int capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) current, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map map = new LinkedHashMap<>(capacity);
        Iterator iterator = ((Iterable) current).iterator();

        while (iterator.hasNext()) {
            Cover cover = (Cover) iterator.next();
            // Indexes the current covers by id; if two covers share an id, the later one takes the
            // slot.
            map.put(cover.getId(), cover);
        }

        ArrayList destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(newCovers, 10));

        // The result follows the incoming list, keeping its order and members and dropping current
        // covers that are missing from it; current [b1, a1] with incoming [b2, c2] gives
        // [b1.withReplacement(b2), c2].
        for (Cover newCover : newCovers) {
            Cover existing = (Cover) map.get(newCover.getId());
            Cover result = newCover;
            if (existing != null) {
                result = existing.withReplacement(newCover);
            }
            destination.add(result);
        }

        // an unchanged merge keeps this instance
        DefaultCovers merged = new DefaultCovers(destination);
        if (merged.equals(this)) {
            merged = null;
        }
        if (merged == null) {
            return this;
        }
        return merged;
    }

    @Override
    public List<Cover> getCovers() {
        return (List) covers;
    }

    @Override
    public ArrayList<DefaultCoverAddress> getAvailableImages() {
        ArrayList pending = new ArrayList<>();
        Iterator iterator = ((Iterable) covers).iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Keeps the covers whose isLoaded is false, then maps them to addresses in the same
            // order.
            if (!((Cover) item).isLoaded()) {
                pending.add(item);
            }
        }

        ArrayList images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pending, 10));
        int size = pending.size();
        int i = 0;
        while (i < size) {
            Object item = pending.get(i);
            i++;
            images.add(((Cover) item).getAddress());
        }

        return images;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DefaultCovers) {
                DefaultCovers other = (DefaultCovers) obj;
                // Equality is list equality on the covers, so order matters.
                if (covers.equals(other.covers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public DefaultCovers withDetails(List details) {
        // Details are indexed by id, and for a repeated id the last detail is kept.
        int capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(details, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map detailsById = new LinkedHashMap<>(capacity);
        Iterator iterator = details.iterator();

        while (iterator.hasNext()) {
            Object detail = iterator.next();
            detailsById.put(((Cover) detail).getId(), detail);
        }

        // A working copy, so that matched details can be removed without touching the index.
        Map newDetails = new LinkedHashMap<>(detailsById);
        Object current = this.covers;
        ArrayList updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) current, 10));

        for (Iterator coverIterator = ((Iterable) current).iterator(); coverIterator.hasNext();) {
            Cover cover = (Cover) coverIterator.next();
            // Removing each match both applies the detail and marks it as used; if two covers
            // share an id, only the first one gets the detail.
            Cover detail = (Cover) newDetails.remove(cover.getId());
            if (detail != null) {
                cover = cover.withReplacement(detail);
            }
            updated.add(cover);
        }

        // every detail has to belong to a known cover
        if (!newDetails.isEmpty()) {
            // For example, details for ids 1 and 9 laid over covers 1 and 2 throw here, because
            // detail 9 is left over.
            throw new IllegalStateException("Got unused details");
        }

        DefaultCovers defaultCovers = new DefaultCovers(updated);
        if (defaultCovers.equals(this)) {
            defaultCovers = null;
        }
        if (defaultCovers == null) {
            return this;
        }
        return defaultCovers;
    }

    @Override
    public int hashCode() {
        // Hashes the list alone, which keeps it consistent with equals.
        return this.covers.hashCode();
    }

    @Override
    public String toString() {
        return "DefaultCovers(covers=" + this.covers + ")";
    }
}
