/*
 * Turns loaded covers into cache keys. onCoversLoaded passes each cover's holder reference and its
 * URL to visit. visit asks the key factory for a key built from the URL value and adds it to the
 * set the caller supplied. Keys therefore pile up across calls, and the LinkedHashSet drops
 * repeats while keeping first-seen order.
 */
package app.purge;

import app.cover.Cover;
import app.issue.refs.ValidIssueReference;
import app.issue.refs.Visitable;
import app.issue.refs.Visitor;

import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import bom.cache.CacheKeyFactory;
import bom.cache.IssueUrl;

import covers.CoversListener;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Collects cache keys of cover URLs; also used to hold the views of a drawer screen.
 */
public final class ObjectKeyCollector implements CoversListener, Visitor {

    public final Object cacheKeyGenerator;
    /**
     * Both fields are typed Object so the drawer constructor can reuse them. visit and
     * onCoversLoaded cast them back, so they work only on instances built by the first
     * constructor.
     */
    public final Object keys;

    public ObjectKeyCollector(CacheKeyFactory cacheKey, LinkedHashSet keys) {
        this.cacheKeyGenerator = cacheKey;
        this.keys = keys;
    }

    @Override
    public void onCoversLoaded(List covers) {
        for (Cover cover : (List<Cover>) covers) {
            ValidIssueReference coverIssueRef = cover.getHolder();
            this.visit(coverIssueRef, coverIssueRef.url);
        }
    }

    @Override
    public void visit(Visitable obj, IssueUrl url) {
        ((LinkedHashSet) this.keys).add(((CacheKeyFactory) this.cacheKeyGenerator).keyFor(url.value));
    }

    /**
     * Keeps only drawerLayout and textView; layout and recyclerView are not stored.
     */
    public ObjectKeyCollector(DrawerLayout layout, DrawerLayout drawerLayout, TextView textView, RecyclerView recyclerView) {
        this.cacheKeyGenerator = drawerLayout;
        this.keys = textView;
    }
}
