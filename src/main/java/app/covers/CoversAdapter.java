/*
 * Feeds cover presenters into a RecyclerView through ListAdapter diffing and picks among three row
 * layouts. getItemViewType chooses the layout from gridMode and position. onCreateViewHolder
 * inflates and binds that layout into a holder that also receives the host fragment.
 * onBindViewHolder attaches click handlers that add or remove the fragment as an observer of the
 * row's cover, then launches a coroutine for each bind in the adapter's coroutine context. New
 * data arrives through onImages, the CoversSink entry point, and CoverDiffCallback decides which
 * rows changed.
 */
package app.covers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScopeKt;

import app.reader.hilt.ClickDispatcher;

import app.cover.CoverPresenter;

import app.cover2.ActionViewHolder;
import app.cover2.CoverItemViewHolder;
import app.cover2.ParallaxCoverViewHolder;
import app.cover2.ParallaxSupplementView;

import app.ui.bindings.BarrierBinding;
import app.ui.bindings.DetailBinding;
import app.ui.bindings.DividerBinding;
import app.ui.bindings.DualPanelBinding;
import app.ui.bindings.ItemBinding;
import app.ui.bindings.RichTextBinding;
import app.ui.bindings.SummaryBinding;

import covers.CoversSink;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class CoversAdapter extends ListAdapter implements CoversSink {
    /**
     * Context for every cover-loading coroutine launched in onBindViewHolder; if it holds a Job,
     * those loads become its children, so cancelling that Job stops them.
     */
    public final CoroutineContext coroutineContext;
    /**
     * Handed to every created holder, and added or removed as a cover observer by the click
     * handlers.
     */
    public final CoversFragment host;
    /**
     * When false every row uses view type 0; when true the first row is the header and all others
     * are cover rows.
     */
    public final boolean gridMode;
    /**
     * Set to 1 and 2 in the constructor; they must differ from each other and from 0, because
     * onCreateViewHolder tests the type against 0 first and then against these two in order.
     */
    public final int viewTypeHeader;
    public final int viewTypeCover;

    public CoversAdapter(CoroutineContext coroutineContext, CoversFragment host, boolean gridMode) {
        // CoverDiffCallback's single shared instance drives diffing; the context's null check can
        // only follow the super call, yet a null context still fails before any field is assigned.
        super(CoverDiffCallback.instance);
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
        this.host = host;
        this.gridMode = gridMode;

        this.viewTypeHeader = 1;
        this.viewTypeCover = 2;
    }

    @Override
    public final void onImages(final ArrayList list) {
        // ListAdapter diffs the new list against the current one off the main thread and then
        // updates rows; submitting the very same list instance again does nothing, so changes must
        // arrive as a new list.
        submitList(list);
    }

    @Override
    public final int getItemViewType(int position) {
        if(!gridMode) {
            return 0;
        }else {
            // Example in grid mode with five covers: positions 0 to 4 yield types 1, 2, 2, 2, 2;
            // with gridMode false all five yield 0.
            return position == 0 ? this.viewTypeHeader : this.viewTypeCover;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder built by onCreateViewHolder to be an ActionViewHolder.
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        CoverPresenter cover = (CoverPresenter) getItem(position);
        // RecyclerView reuses holders across positions, so the reset runs before the new listeners
        // and the new load are attached for this cover.
        actionViewHolder.resetAll();
        // This holder-level listener removes the host from this cover's observers, while the item
        // view's own click handler below adds it.
        actionViewHolder.setClickListener(new CoverClickListener(cover, this));
        // Kind 0 selects the observer-registering branch, with this adapter as payload so the host
        // fragment is read from it.
        Function1 function1 = new CoverActionDispatcher(cover, 0, this);
        actionViewHolder.itemView.setOnClickListener(new ClickDispatcher(1, function1));
        // Each bind launches a new coroutine in a scope built from the adapter's context; the
        // empty extra context adds nothing and DEFAULT start schedules it at once, so binding a
        // recycled holder again starts another load.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(this.coroutineContext),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new CoverLoadBlock(cover, actionViewHolder, null)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Filled once per created holder with the window's visible display frame; the type 0 and
        // cover holders receive it, while the header holder does not.
        Rect rect = new Rect();
        viewGroup.getWindowVisibleDisplayFrame(rect);
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Each branch either assigns viewHolder and leaves through break created or throws, so
        // viewHolder is always set after the block.
        created: {
            // Type 0, the only type used outside grid mode, binds a DualPanelBinding into a
            // ParallaxSupplementView.
            if(viewType == 0) {
                View itemView = layoutInflater.inflate(2131492898, viewGroup, false);
                // i always holds the ID currently being looked up, so when a check fails the
                // exception below names exactly that missing view.
                int i = 2131296407;
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, i);
                if (textView != null) {
                    i = 2131296409;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, i);
                    if (imageView != null) {
                        i = 2131296410;
                        // Some views are only checked for presence and not kept, yet their absence
                        // still aborts creation.
                        if (ViewBindings.findChildViewById(itemView, i) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                            i = 2131296437;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, i);
                            if (textView2 != null) {
                                i = 2131296514;
                                if ((Guideline) ViewBindings.findChildViewById(itemView, i) != null) {
                                    i = 2131296797;
                                    View firstBarrierView = ViewBindings.findChildViewById(itemView, i);
                                    if (firstBarrierView != null) {
                                        BarrierBinding firstBarrier = BarrierBinding.bind(firstBarrierView);
                                        i = 2131296798;
                                        View secondBarrierView = ViewBindings.findChildViewById(itemView, i);
                                        if (secondBarrierView != null) {
                                            BarrierBinding secondBarrier = BarrierBinding.bind(secondBarrierView);
                                            i = 2131296841;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, i);
                                            if (textView3 != null) {
                                                i = 2131296843;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, i);
                                                if (imageView2 != null) {
                                                    DualPanelBinding binding = new DualPanelBinding(constraintLayout, textView, imageView, textView2, firstBarrier, secondBarrier, textView3, imageView2);
                                                    viewHolder = new ParallaxSupplementView(binding, this.host, rect);
                                                    break created;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup in the chain returns null; for example, if the first
                // TextView is absent, i still holds its ID and getResourceName turns it into the
                // message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
            }
            // The header row binds a DetailBinding, including a nested action layout, into a
            // CoverItemViewHolder.
            if (viewType == this.viewTypeHeader) {
                View itemView = layoutInflater.inflate(2131492895, viewGroup, false);
                int i = 2131296350;
                if (ViewBindings.findChildViewById(itemView, i) != null) {
                    // This ImageView and the Guideline below are fetched without a null check, so
                    // they may go into the binding as null without aborting creation.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, 2131296351);
                    i = 2131296407;
                    TextView textView = (TextView) ViewBindings.findChildViewById(itemView, i);
                    if (textView != null) {
                        i = 2131296409;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, i);
                        if (imageView2 != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                            i = 2131296437;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, i);
                            if (textView2 != null) {
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(itemView, 2131296514);
                                i = 2131296797;
                                View firstItemView = ViewBindings.findChildViewById(itemView, i);
                                if (firstItemView != null) {
                                    ItemBinding firstItem = ItemBinding.bind(firstItemView);
                                    i = 2131296798;
                                    View secondItemView = ViewBindings.findChildViewById(itemView, i);
                                    if (secondItemView != null) {
                                        ItemBinding secondItem = ItemBinding.bind(secondItemView);
                                        i = 2131296818;
                                        View firstDividerView = ViewBindings.findChildViewById(itemView, i);
                                        if (firstDividerView != null) {
                                            DividerBinding firstDivider = DividerBinding.bind(firstDividerView);
                                            i = 2131296819;
                                            View secondDividerView = ViewBindings.findChildViewById(itemView, i);
                                            if (secondDividerView != null) {
                                                DividerBinding secondDivider = DividerBinding.bind(secondDividerView);
                                                i = 2131296820;
                                                View thirdDividerView = ViewBindings.findChildViewById(itemView, i);
                                                if (thirdDividerView != null) {
                                                    DividerBinding thirdDivider = DividerBinding.bind(thirdDividerView);
                                                    i = 2131296821;
                                                    View topActionView = ViewBindings.findChildViewById(itemView, i);
                                                    if (topActionView != null) {
                                                        // Children of the nested action layout are looked up
                                                        // inside it, and i2 tracks their IDs so a failure
                                                        // there names the nested view.
                                                        ConstraintLayout root = (ConstraintLayout) topActionView;
                                                        int i2 = 2131296428;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(topActionView, i2);
                                                        if (textView3 != null) {
                                                            i2 = 2131296726;
                                                            if (ViewBindings.findChildViewById(topActionView, i2) != null) {
                                                                i2 = 2131296841;
                                                                MaterialTextView topTitle = (MaterialTextView) ViewBindings.findChildViewById(topActionView, i2);
                                                                if (topTitle != null) {
                                                                    RichTextBinding richTextBinding = new RichTextBinding(root, textView3, topTitle);
                                                                    i = 2131296841;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, i);
                                                                    if (textView4 != null) {
                                                                        i = 2131296843;
                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(itemView, i);
                                                                        if (imageView3 != null) {
                                                                            DetailBinding binding = new DetailBinding(constraintLayout, imageView, textView, imageView2, textView2, firstItem, secondItem, firstDivider, secondDivider, thirdDivider, richTextBinding, textView4, imageView3);
                                                                            viewHolder = new CoverItemViewHolder(binding, this.host);
                                                                            break created;
                                                                        }
                                                                    }
                                                                    // Reached when one of the last two top-level lookups
                                                                    // fails; i holds the ID of the missing one.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
                                                                }
                                                            }
                                                        }
                                                        // Reached when a nested lookup fails; the name comes
                                                        // from i2 and is resolved through the nested view's
                                                        // resources.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(topActionView.getResources().getResourceName(i2)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Covers failures in the top-level chain before the nested action layout was
                // found.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
            }
            // A type matching none of 0, the header type or the cover type ends creation with this
            // exception.
            if (viewType != this.viewTypeCover) {
                throw new IllegalStateException(
                        "Illegal viewType " + viewType
                );
            }
            // Cover rows bind a SummaryBinding into a ParallaxCoverViewHolder; the root
            // ConstraintLayout fills two of the binding's arguments.
            View itemView = layoutInflater.inflate(2131492896, viewGroup, false);
            int i = 2131296407;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, i);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                i = 2131296409;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, i);
                if (imageView != null) {
                    i = 2131296410;
                    if (ViewBindings.findChildViewById(itemView, i) != null) {
                        i = 2131296437;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, i);
                        if (textView2 != null) {
                            i = 2131296514;
                            if ((Guideline) ViewBindings.findChildViewById(itemView, i) != null) {
                                i = 2131296797;
                                View firstItemView = ViewBindings.findChildViewById(itemView, i);
                                if (firstItemView != null) {
                                    ItemBinding firstItem = ItemBinding.bind(firstItemView);
                                    i = 2131296798;
                                    View secondItemView = ViewBindings.findChildViewById(itemView, i);
                                    if (secondItemView != null) {
                                        ItemBinding secondItem = ItemBinding.bind(secondItemView);
                                        i = 2131296841;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, i);
                                        if (textView3 != null) {
                                            i = 2131296843;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, i);
                                            if (imageView2 != null) {
                                                SummaryBinding summaryBinding = new SummaryBinding(constraintLayout, textView, constraintLayout, imageView, textView2, firstItem, secondItem, textView3, imageView2);
                                                viewHolder = new ParallaxCoverViewHolder(summaryBinding, this.host, rect);
                                                break created;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same failure rule as the other branches, with i naming the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
        // Holders that implement these observer interfaces are registered on the parent's
        // ViewTreeObserver once, at creation rather than on each bind, so they get scroll and
        // layout callbacks for the whole list.
        if (viewHolder instanceof ViewTreeObserver.OnScrollChangedListener) {
            viewGroup.getViewTreeObserver().addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) viewHolder);
        }
        if (viewHolder instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            viewGroup.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) viewHolder);
        }
        return viewHolder;
    }

    /**
     * Rows count as the same item when matches holds; DiffUtil asks areContentsTheSame, which uses
     * equals, only for such pairs, and a false result there rebinds that row in place.
     */
    public static final class CoverDiffCallback extends DiffUtil.ItemCallback {
        public static final CoverDiffCallback instance = new CoverDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((CoverPresenter) oldItem).equals((CoverPresenter) newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((CoverPresenter) oldItem).matches((CoverPresenter) newItem);
        }
    }
}
