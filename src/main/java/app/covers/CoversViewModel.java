/*
 * Holds the covers screen state: the injected repository and factories are kept as given, a
 * CoversHolder stores the latest Covers behind synchronized access, and uiState starts as a
 * loading state with no covers. That starting state carries a NoopImageTransport, so any image
 * creation attempted through it before the state is replaced throws.
 */
package app.covers;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import app.cover.CoverImageFactory;

import covers.Covers;
import covers.CoversRepository;
import covers.CoversRepositoryFactory;
import covers.CoversResult;
import covers.CoversStore;
import covers.DefaultCovers;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoversViewModel extends ViewModel {

    public final CoversRepository coverSource;
    public final CoverImageFactory imageTransport;
    public final CoversRepositoryFactory coversAddress;
    public final CoversHolder coversHolder;
    public final MutableStateFlow<covers.CoversViewModel> uiState;
    public Job scope;

    public CoversViewModel(
            final CoversRepository coverSource,
            final CoversRepositoryFactory coversViewModelAddress,
            final CoverImageFactory imageTransport
    ) {
        super();
        Intrinsics.checkNotNullParameter(coversViewModelAddress, "coversViewModelAddress");
        Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
        this.coverSource = coverSource;
        this.coversAddress = coversViewModelAddress;
        this.imageTransport = imageTransport;
        this.coversHolder = new CoversHolder();
        this.uiState = StateFlowKt.MutableStateFlow(
                new covers.CoversViewModel(
                        new DefaultCovers(kotlin.collections.CollectionsKt.emptyList()),
                        CoversResult.Loading.INSTANCE,
                        new NoopImageTransport()
                )
        );
    }

    /**
     * Both methods lock the holder, so a reader never sees a value mid-update; getCovers returns
     * null until the first mergeWith, and mergeWith keeps only its latest argument rather than
     * combining it with the stored one.
     */
    public static final class CoversHolder implements CoversStore {
        public Covers covers;

        @Override
        public final synchronized Covers getCovers() {
            return this.covers;
        }

        @Override
        public final synchronized Covers mergeWith(final Covers covers) {
            Intrinsics.checkNotNullParameter(covers, "covers");
            this.covers = covers;
            return covers;
        }
    }
}
