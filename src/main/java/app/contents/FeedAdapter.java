/*
 * Shows the table of contents as a RecyclerView of section headers and article cards. New lists
 * arrive through onEntries and are diffed in the background by an AsyncListDiffer. The differ's
 * current list then drives the item count, the view types and binding. Each item's ItemType
 * ordinal serves as its view type, and onCreateViewHolder inflates a header or card layout for it.
 * onBindViewHolder lets the FeedItem write itself into the holder and wires a click that selects
 * that item through the presenter. findPosition maps an Article back to its index in the list.
 */
package app.contents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.bindings.CardBinding;

import kotlin.NoWhenBranchMatchedException;

import app.layout.ViewUtils;

import app.issue.refs.Article;

import app.contents.transport.ContentsDelegate;
import app.contents.transport.EntryWriter;
import app.contents.transport.FeedItem;
import app.contents.transport.ListConsumer;
import app.contents.transport.StateSink;

import views.SectionBinding;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedAdapter extends RecyclerView.Adapter implements ListConsumer {
    /**
     * Every read goes through getCurrentList, so positions always match the list the differ last
     * applied to this adapter.
     */
    public final AsyncListDiffer<FeedItem> differ;
    public final ContentsDelegate presenter;

    /**
     * Uses equality for both identity and content, so an item whose fields change is diffed as a
     * removal plus an insertion, not as an in-place change.
     */
    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            return oldItem.equals(newItem);
        }
    }

    /**
     * FeedItem.bind writes into holders through EntryWriter and StateSink; each subclass ignores
     * or rejects the calls that do not fit its layout.
     */
    public static abstract class ItemViewHolder extends RecyclerView.ViewHolder implements EntryWriter, StateSink {

        public static final class ArticleViewHolder extends ItemViewHolder {
            public final CardBinding binding;
            public final int dividerColor;
            /**
             * Starts as an empty string and is replaced by writeLink, so bindText never reads
             * null.
             */
            public String dateline;
            /**
             * Set from the selected flag in onFlags; it decides whether dividerColor or 0 is
             * passed to ViewUtils.applyTextShadow.
             */
            public boolean highlighted;
            public String title;

            /**
             * Only one of the two text views goes through applyTextShadow: the dateline when it is
             * non-empty, otherwise the title. The other view gets plain setText.
             */
            public final void bindText() {
                final int i = this.highlighted ? this.dividerColor : 0;
                if (this.dateline.length() > 0) {
                    TextView datelineView = this.binding.datelineView;
                    ViewUtils.applyTextShadow(datelineView, this.dateline, i);
                    this.binding.titleView.setText(this.title);
                } else {
                    this.binding.datelineView.setText(this.dateline);
                    TextView titleView = this.binding.titleView;
                    ViewUtils.applyTextShadow(titleView, this.title, i);
                }
            }

            @Override
            public void onFlags(boolean read, boolean selected) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the image keeps its space when it
                // is hidden.
                this.binding.imageView.setVisibility(read ? 0 : 4);
                this.highlighted = selected;
                // Rebinding the text here applies the new highlight straight away.
                bindText();
            }

            @Override
            public void writeHeading(String headline) {
                // Cards accept only an empty heading; a non-empty one means a section item reached
                // a card holder, and this fails fast.
                if (headline.length() > 0) {
                    throw new IllegalStateException("Not a section");
                }
            }

            @Override
            public void writeLink(String title, String dateline) {
                CardBinding cardBinding = this.binding;
                // 8 is View.GONE, so an empty title or dateline collapses its view entirely.
                cardBinding.titleView.setVisibility(title.length() == 0?8:0);
                cardBinding.datelineView.setVisibility(dateline.length() == 0?8:0);
                this.title = title;
                this.dateline = dateline;
                bindText();
            }

            /**
             * dividerColor is resolved once, in onCreateViewHolder, and reused for every bind of
             * this holder.
             */
            public ArticleViewHolder(CardBinding cardBinding, int i) {
                super(cardBinding.root);
                this.binding = cardBinding;
                this.dividerColor = i;
                this.dateline = "";
                this.title = "";
            }
        }

        public static final class SectionHeaderViewHolder extends ItemViewHolder {
            public final SectionBinding binding;

            public SectionHeaderViewHolder(SectionBinding sectionBinding) {
                super((FrameLayout) sectionBinding.root);
                this.binding = sectionBinding;
            }

            /**
             * Section headers have no read or selected state and no link text, so onFlags and
             * writeLink do nothing here.
             */
            @Override
            public void onFlags(boolean z, boolean z2) {
            }

            @Override
            public void writeHeading(String str) {
                ((TextView) this.binding.titleView).setText(str);
            }

            @Override
            public void writeLink(String str, String str2) {
            }
        }

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public FeedAdapter(ContentsDelegate contentsDelegate) {
        this.presenter = contentsDelegate;
        // Passing this adapter as the update target makes the differ send its insert, remove and
        // move notifications straight to it.
        this.differ = new AsyncListDiffer<>(this, new ItemDiffCallback());
    }

    @Override // app.contents.transport.ListConsumer
    public void onEntries(ArrayList arrayList) {
        // submitList diffs in the background, and getCurrentList changes only once the result is
        // applied, so the item count can briefly still reflect the old list.
        differ.submitList(arrayList);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The ordinal becomes the view type, and onCreateViewHolder maps it back through
        // ItemType.getEntries, so the enum order must match the ordinal checks there.
        return ((FeedItem) differ.getCurrentList().get(position)).type().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        FeedItem item = (FeedItem) differ.getCurrentList().get(position);
        item.bind(holder);
        View view = holder.itemView;
        // A fresh listener on every bind captures this row's current item, so a recycled view
        // selects the entry it now shows.
        final ActionRunnable action = new ActionRunnable(item, 0, this);
        view.setOnClickListener(new ForwardingClickListener(action, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ordinal 0 builds a section header and ordinal 1 an article card; any other value throws
        // NoWhenBranchMatchedException.
        int ordinal = FeedItem.ItemType.getEntries().get(i).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            int dividerColor = ContextCompat.getColor(viewGroup.getContext(), 2131034179);
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492893, viewGroup, false);
            ConstraintLayout root = (ConstraintLayout) view;
            // Tracks which child lookup is under way, so the error names the first view missing
            // from the inflated card layout.
            int missingId = 2131296428;
            TextView datelineView = (TextView) ViewBindings.findChildViewById(view, 2131296428);
            if (datelineView != null) {
                missingId = 2131296476;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296476);
                if (imageView != null) {
                    missingId = 2131296841;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296841);
                    if (titleView != null) {
                        CardBinding cardBinding = new CardBinding(imageView, titleView, datelineView, root);
                        return new ItemViewHolder.ArticleViewHolder(cardBinding, dividerColor);
                    }
                }
            }
            // A missing child means the layout does not fit this binding; the exception reports
            // the resource name of that child.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492894, viewGroup, false);
        FrameLayout root = (FrameLayout) view;
        // The header layout needs only its title view; if it is absent, the same kind of exception
        // is thrown.
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296722);
        if (titleView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296722));
            throw new NullPointerException(message);
        }
        SectionBinding sectionBinding = new SectionBinding(root, titleView);
        return new ItemViewHolder.SectionHeaderViewHolder(sectionBinding);
    }

    /**
     * Scans the current list in order and returns the index of the first item whose matches
     * accepts the article. If nothing matches, it returns null instead of an index.
     */
    public final Integer findPosition(Article article) {
        Iterator it = differ.getCurrentList().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 marks "not found" and is turned into null below.
                i = -1;
                break;
            }
            if (((FeedItem) it.next()).matches(article)) {
                break;
            }
            i++;
        }
        Integer position = Integer.valueOf(i);
        if (i >= 0) {
            return position;
        }
        return null;
    }
}
