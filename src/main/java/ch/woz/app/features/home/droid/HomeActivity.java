/*
 * Hosts the home screen: a covers list in one fragment container, with contents, cache-state,
 * transfer, purchase and sign-in screens stacked above it as back-stack entries all named
 * on_covers. Callbacks from those screens arrive through the listener interfaces; most handlers
 * pop that named stack, update the shared MainViewModel screen state and push the next screen, so
 * the covers stay the base and each step replaces the previous overlay. Opening an issue goes from
 * the cache-state screen through onCacheRequest to a prompt, an error dialog or a transfer screen,
 * and onCacheRefresh finally starts the reader activity through ReaderContract. Several injected
 * fields must be assigned before the methods that read them run, or those methods throw.
 */
package ch.woz.app.features.home.droid;

import account.AuthListener;
import M1.AuthWebFragment;
import account.SubscriptionErrorFragment;
import account.SubscriptionErrorListener;
import M1.SubscriptionFragment;
import account.SubscriptionListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import api.ApiUrlBuilder;

import billing.PurchaseAction;
import billing.PurchaseOutcome;

import app.ui.bindings.FrostScreenBinding;

import bomcache.BomCacheStateFragment;
import app.core.CacheTransportListener;

import bom.cache.CacheRequest;
import cache.CacheStatus;
import bom.cache.IssueUrl;

import callbacks.ReaderCallback;

import ch.woz.app.R;
import ch.woz.app.features.notifier.droid.DroidIssueNotificationLifecycleObserver;
import ch.woz.app.features.reader.droid.ReaderActivity;

import choices.PromptResult;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.contents.transport.ContentsAddress;
import app.contents.transport.ContentsDelegate;
import app.contents.transport.ContentsOutcome;
import app.contents.transport.DefaultContentsEntryViewModel;
import app.contents.transport.Refreshable;

import app.contents.ContentsFragment;

import app.cover.CoverEvent;

import app.covers.CoverListener;
import app.covers.CoversFragment;

import app.layout.DeviceType;

import handlers.ResultHandler;

import java.time.Duration;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import main.AllowListener;
import main.BaseActivity;
import main.CacheErrorListener;
import main.MainViewModel;
import main.NeverAskListener;
import main.NotNowListener;

import prompt.PromptFragment;
import prompt.PromptListener;

import purchase.PurchaseFragment;
import purchase.PurchaseListener;

import purge.PurgeSchedule;

import reading.ReaderResult;

import receipts.Receipt;

import app.issue.refs.Article;
import app.issue.refs.EmptySource;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;

import screen.DefaultScreenState;
import screen.ScreenState;

import events.SettingsEvent;

import settings.ui.ItemClickHandler;

import app.shelf.DefaultShelfTransport;
import app.shelf.DefaultShelfViewModelTransport;
import shelf.ShelfUpdate;

import shelves.ShelfListener;
import shelves.ShelfLoadJob;
import shelves.ShelfLoadListener;
import shelves.ShelfLoader;
import shelves.ShelfRequest;
import shelves.ShelfViewModel;

import subscription.SubscriptionResult;
import subscription.SubscriptionSource;
import subscription.SubscriptionState;

import app.transfer.ui.TransferFragment;
import transfer.TransferListener;

public final class HomeActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, CoverListener, Refreshable, ContentsDelegate, ItemClickHandler, CacheTransportListener, PromptListener, PurchaseListener, ShelfListener, ShelfLoadListener, SubscriptionListener, AuthListener, SubscriptionErrorListener, TransferListener {
    /**
     * Passed as the mode argument to getSharedPreferences in onStart.
     */
    public static final int startMode = 0;
    /**
     * The cache-failure dialog last built; onCacheRequest checks it so a repeated failure does not
     * open a second dialog while this one is showing.
     */
    public AlertDialog errorDialog;
    /**
     * The notification permission dialog last built; onStart skips asking while it is still
     * showing, so repeated starts do not stack copies.
     */
    public AlertDialog permissionDialog;
    /**
     * These five fields are never assigned in this class; each method that reads one throws an
     * uninitialized-property error if it is still null.
     */
    public ApiUrlBuilder apiUrl;
    public DefaultShelfViewModelTransport shelfViewModelTransport;
    public DroidIssueNotificationLifecycleObserver lifecycleObserver;
    public SubscriptionSource subscriptionSource;
    public PurgeSchedule purgeSchedule;
    public final ActivityResultLauncher contentLauncher;
    /**
     * Lazy holder for the MainViewModel whose screen state the handlers read and update; read only
     * through getViewModel.
     */
    public final ViewModelLazy viewModel;
    /**
     * Starts ReaderActivity through ReaderContract; onCacheRefresh is its caller here, and
     * ReaderCallback receives the parsed ReaderResult.
     */
    public final ActivityResultLauncher readerLauncher;

    /**
     * Both launchers are registered while the activity is constructed, because AndroidX only
     * allows registerForActivityResult before the activity is started; registering later throws.
     */
    public HomeActivity() {
        ActivityResultContracts.RequestMultiplePermissions callback = new ActivityResultContracts.RequestMultiplePermissions();
        // This launcher asks for several permissions in one request and hands the resulting
        // permission-to-grant map to ResultHandler.
        this.contentLauncher = this.registerForActivityResult(callback, new ResultHandler());

        // Supplies the activity's default view model factory when the lazy holder first has to
        // create MainViewModel.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return HomeActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();

        // Supplies the activity's ViewModelStore, so the MainViewModel lives in that store and
        // survives configuration changes.
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return HomeActivity.this.getViewModelStore();
            }
        }

        // Supplies the default creation extras given to the factory along with the model class.
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return HomeActivity.this.getDefaultViewModelCreationExtras();
            }
        }

        // Nothing is created here; the first getValue through getViewModel looks the model up in
        // the store and builds it with the factory if it is absent.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
        ReaderContract readerContract = new ReaderContract();
        this.readerLauncher = this.registerForActivityResult(readerContract, new ReaderCallback(this));
    }

    /**
     * The BomCacheState fragment is removed first in its own transaction. Then a Prompt opens a
     * prompt dialog, or an error dialog when its status is Failed, and a Bom opens the transfer
     * screen; any other subtype throws NoWhenBranchMatchedException.
     */
    @Override
    public final void onCacheRequest(CacheRequest result) {
        Intrinsics.checkNotNullParameter(result, "result");
        FragmentManager manager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        // Looked up by tag; if none exists, the empty transaction is still committed.
        Fragment cacheState = this.getSupportFragmentManager().findFragmentByTag("BomCacheState");
        if (cacheState != null) {
            transaction.remove(cacheState);
        }

        transaction.commit();
        if (result instanceof CacheRequest.Prompt) {
            CacheRequest.Prompt prompt = (CacheRequest.Prompt) result;
            // Only a status that is not Failed reaches the prompt; Failed falls through to the
            // error dialog below.
            if (!(prompt.status instanceof CacheStatus.Failed)) {
                IssueUrl uri = prompt.uri;
                Intrinsics.checkNotNullParameter(uri, "uri");
                PromptFragment promptFragment = new PromptFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("buri", uri);
                promptFragment.setArguments(arguments);
                // Shown as a dialog fragment outside the back stack, so the on_covers pops do not
                // close it; onPromptResult dismisses it by its Prompt tag.
                promptFragment.show(this.getSupportFragmentManager(), "Prompt");
                return;
            }

            AlertDialog dialog = this.errorDialog;
            // Skipped while an earlier error dialog is still showing, so several failures in a row
            // show one dialog.
            if (dialog == null || !dialog.isShowing()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.prompt_cache_failed_title);
                builder.setMessage(R.string.prompt_cache_failed_message);
                builder.setIcon(R.drawable.ic_prompt_warning);
                builder.setNeutralButton(R.string.prompt_cache_failed_button, new CacheErrorListener(this));
                this.errorDialog = builder.create();
                this.errorDialog.show();
            }
        } else {
            if (!(result instanceof CacheRequest.Bom)) {
                throw new NoWhenBranchMatchedException();
            }

            CacheRequest.Bom bom = (CacheRequest.Bom) result;
            this.getViewModel();
            FragmentManager transferManager = this.getSupportFragmentManager();
            // Only one transfer screen is added; a Bom request while a Transfer fragment exists is
            // ignored.
            if (transferManager.findFragmentByTag("Transfer") == null) {
                FragmentTransaction transferTransaction = transferManager.beginTransaction();
                Fragment transfer = new TransferFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("bom", bom);
                transfer.setArguments(arguments);
                transferTransaction.add(R.id.fragmentContainerView, transfer, "Transfer");
                // Pushed as an on_covers entry so a later pop of that name removes it together
                // with the other overlays.
                transferTransaction.addToBackStack("on_covers");
                transferTransaction.commit();
            }
        }
    }

    /**
     * Both branches clear the overlays first and then push one new screen. A loaded cover shows
     * the contents screen for its issue, while a failed cover shows the cache-state screen for the
     * issue url; the event's detail is handled differently in each branch.
     */
    @Override
    public final void onCoverChanged(CoverEvent event) {
        if (event instanceof CoverEvent.CoverLoadedEvent) {
            // Every overlay pushed in this class uses the name on_covers, so the inclusive pop
            // removes all of them and leaves the covers. The pop is queued and runs before
            // transactions committed after it.
            this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            MainViewModel model = this.getViewModel();
            ScreenState state = (ScreenState) this.getViewModel().uiState.flow.getValue();
            CoverEvent.CoverLoadedEvent loaded = (CoverEvent.CoverLoadedEvent) event;
            Article detail = loaded.detail;
            if (detail != null) {
                // With a detail the cleared state is stored and the detail reaches the contents
                // screen only as its scroll target; with none the current state is stored
                // unchanged.
                state = state.clear();
            }

            model.update(state);
            this.showContents(loaded.issue, detail);
            return;
        }

        if (!(event instanceof CoverEvent.CoverFailedEvent)) {
            throw new NoWhenBranchMatchedException();
        }

        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainViewModel model = this.getViewModel();
        ScreenState state = (ScreenState) this.getViewModel().uiState.flow.getValue();
        CoverEvent.CoverFailedEvent failed = (CoverEvent.CoverFailedEvent) event;
        Article detail = failed.detail;
        if (detail != null) {
            // Unlike the loaded branch, the detail is stored as the selection in the screen state
            // rather than passed to a screen.
            state = state.withSelection(detail);
        }

        model.update(state);
        this.showBomCacheState(failed.issue.url);
    }

    /**
     * Retrying only pops the on_covers entries, leaving the covers visible.
     */
    @Override
    public final void onRetry() {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * With invalidate set the purge runs before the reader launches, and purgeSchedule must be
     * assigned or this throws. The reader receives the bom and the current source taken from the
     * screen state.
     */
    @Override
    public final void onCacheRefresh(boolean invalidate, CacheRequest.Bom bomData) {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (invalidate) {
            PurgeSchedule schedule = this.purgeSchedule;
            if (schedule == null) {
                Intrinsics.throwUninitializedPropertyAccessException("purgeSchedule");
                throw null;
            }

            schedule.purge();
        }

        this.getViewModel();
        ScreenState state = (ScreenState) this.getViewModel().uiState.flow.getValue();
        ReaderParams params = new ReaderParams(bomData, state.current());
        this.readerLauncher.launch(params);
    }

    /**
     * Like onRetry, this only pops the on_covers entries.
     */
    @Override
    public final void refresh() {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * showCovers adds a covers fragment only when none is tagged Covers, so when one exists this
     * just pops the overlays.
     */
    @Override
    public final void onReturnToCovers() {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.showCovers();
    }

    /**
     * Success with a bom url opens that url's cache-state screen, Success without one returns to
     * the covers, Error shows the error dialog fragment, and Cancelled leaves only the pop; any
     * other subtype throws.
     */
    @Override
    public final void onSubscriptionResult(SubscriptionResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (result instanceof SubscriptionResult.Success) {
            IssueUrl bomUri = ((SubscriptionResult.Success) result).bomUri;
            if (bomUri != null) {
                this.showBomCacheState(bomUri);
            } else {
                this.showCovers();
            }
        } else if (result instanceof SubscriptionResult.Error) {
            this.getViewModel();
            // Shown under the SubscriptionErrorState tag, which onErrorDismissed uses to find and
            // close it.
            new SubscriptionErrorFragment().show(this.getSupportFragmentManager(), "SubscriptionErrorState");
        } else {
            if (result instanceof SubscriptionResult.Cancelled) {
                return;
            }

            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Selected shows the issue's contents with no scroll target; Opened goes straight to the
     * cache-state screen for the issue url. Unlike most handlers here, it does not pop the
     * overlays first.
     */
    @Override
    public final void onShelfUpdate(ShelfUpdate event) {
        ValidIssueReference issue = event.issue;
        if (event instanceof ShelfUpdate.Selected) {
            this.showContents(issue, null);
            return;
        }

        if (!(event instanceof ShelfUpdate.Opened)) {
            throw new NoWhenBranchMatchedException();
        }

        this.showBomCacheState(issue.url);
    }

    /**
     * Each call pushes a new BomCacheState fragment as an on_covers entry, with the url under the
     * buri key; onCacheRequest later removes it by that tag.
     */
    public final void showBomCacheState(IssueUrl bomUri) {
        this.getViewModel();
        Intrinsics.checkNotNullParameter(bomUri, "remoteBomUri");
        FragmentManager manager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment cacheState = new BomCacheStateFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("buri", bomUri);
        cacheState.setArguments(arguments);
        transaction.add(R.id.fragmentContainerView, cacheState, "BomCacheState");
        transaction.addToBackStack("on_covers");
        transaction.commit();
    }

    /**
     * The address pairs the issue url with the screen state's current source and an EmptySource;
     * the article, which may be null, is stored as the scroll target.
     */
    public final void showContents(ValidIssueReference issue, Article article) {
        this.getViewModel();
        ScreenState state = (ScreenState) this.getViewModel().uiState.flow.getValue();
        ContentsAddress address = new ContentsAddress(issue.url, state.current(), new EmptySource());
        Fragment contents = new ContentsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("address", address);
        arguments.putParcelable("scroll_target", article);
        contents.setArguments(arguments);
        FragmentManager manager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentContainerView, contents, "Contents");
        transaction.addToBackStack("on_covers");
        transaction.commit();
    }

    /**
     * Replaces the container with a new covers list only when no Covers fragment exists. It is not
     * put on the back stack, so it stays the base that the on_covers pops return to.
     */
    public final void showCovers() {
        this.getViewModel();
        if (this.getSupportFragmentManager().findFragmentByTag("Covers") == null) {
            FragmentManager manager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmentContainerView, new CoversFragment(), "Covers");
            transaction.commit();
        }
    }

    /**
     * Every call returns the same MainViewModel, and the first call creates it; several methods
     * call it only for that effect before touching the fragment manager.
     */
    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Builds the catalog endpoint from the api url and both transports, then starts a ShelfLoadJob
     * in the shelf view model's own scope, so the load ends when that scope is cancelled. Both
     * apiUrl and shelfViewModelTransport must be assigned.
     */
    @Override
    public final void loadShelves(ShelfRequest request) {
        ApiUrlBuilder urlBuilder = this.apiUrl;
        if (urlBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiUrl");
            throw null;
        }

        DefaultShelfViewModelTransport transport = this.shelfViewModelTransport;
        if (transport == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shelfViewModelTransport");
            throw null;
        }

        // The catalog path is resolved against the api base; the result must be non-null or the
        // check below throws.
        String url = urlBuilder.build("catalog/");
        Intrinsics.checkNotNullParameter(url, "url");
        DefaultShelfTransport shelfTransport = transport.shelfTransport;
        DefaultShelfTransport.ShelfEndpoint endpoint = new DefaultShelfTransport.ShelfEndpoint(url, shelfTransport.client);
        DefaultShelfViewModelTransport.ViewModelEndpoint viewEndpoint = new DefaultShelfViewModelTransport.ViewModelEndpoint(endpoint, transport.rangeTransport);
        ShelfViewModel shelf = ShelfLoader.create(request.source);
        // Cancel a load that is still running before starting a new one.
        Job job = shelf.loadJob;
        if (job != null) {
            job.cancel(null);
        }

        // The job is stored on the view model so the next load of it can cancel this one.
        shelf.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(shelf), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShelfLoadJob(viewEndpoint, shelf, null));
        Unit unit = Unit.INSTANCE;
    }

    /**
     * The outcome's text becomes the selection before the cache-state screen for the outcome's
     * issue opens; the entry argument is not read.
     */
    @Override
    public final void deliver(DefaultContentsEntryViewModel entry, ContentsOutcome.Success outcome) {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.getViewModel().update(this.getViewModel().uiState.flow.getValue().withSelection(outcome.text));
        this.showBomCacheState(outcome.issue.url);
    }

    /**
     * Runs after each back stack change, having been registered in onCreate. Without a Covers
     * fragment nothing happens; with one, its frost view tracks whether the Contents fragment is
     * really on screen.
     */
    @Override
    public final void onBackStackChanged() {
        CoversFragment covers = null;
        Fragment frag = this.getSupportFragmentManager().findFragmentByTag("Covers");

        if (frag instanceof CoversFragment) {
            covers = (CoversFragment) frag;
        }

        ContentsFragment contents = null;
        frag = this.getSupportFragmentManager().findFragmentByTag("Contents");

        if (frag instanceof ContentsFragment) {
            contents = (ContentsFragment) frag;
        }

        if (covers != null) {
            // The covers are frosted while the contents screen is visible on top of them.
            boolean isVisible = false;
            boolean attached = false;
            if (contents != null) {
                // A contents fragment that is added but hidden, has no view yet, or whose view has
                // no window token counts as not on screen.
                attached = contents.isAdded() && !contents.isHidden() &&
                        contents.getView() != null && contents.getView().getWindowToken() != null;
                isVisible = attached && contents.getView().getVisibility() == View.VISIBLE;
            }
            boolean shouldShow = attached && isVisible;

            FrostScreenBinding binding = covers.binding;
            // When the covers binding is null the frost view is left unchanged.
            if (binding != null)
                binding.frostView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * lifecycleObserver must be assigned before this runs or it throws. The layout is inflated,
     * its required child view checked, and this activity registered as the back stack listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DroidIssueNotificationLifecycleObserver observer = this.lifecycleObserver;
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleObserver");
            throw null;
        }

        this.getLifecycle().addObserver(observer);
        View view = this.getLayoutInflater().inflate(2131492926, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // A missing required child fails at once with its resource name, instead of later on a
        // null view.
        if (ViewBindings.findChildViewById(view, 2131296521) == null) {
            String resourceName = view.getResources().getResourceName(2131296521);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.setContentView(layout);
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);
        DeviceType.Companion companion = DeviceType.Companion;
        // Devices not detected as tablets get a constant requested orientation; tablets keep the
        // default.
        if (companion.detect(this) != DeviceType.TABLET) {
            this.setRequestedOrientation(12);
        }

        // On a fresh start the screen state is reset and the covers shown; after recreation the
        // fragment manager restores its fragments and the view model keeps its state, so neither
        // step is repeated.
        if (savedInstanceState == null) {
            this.getViewModel().update(new DefaultScreenState(0));
            this.showCovers();
        }
    }

    /**
     * Asks for notification permission only on Android 13 and later, where posting notifications
     * needs a runtime grant, only when it is not yet granted and no permission dialog is showing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AlertDialog dialog = permissionDialog;
            if (dialog == null || !dialog.isShowing()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences preferences = this.getSharedPreferences("settings", startMode);
                    // Stored and current times are both in seconds. A missing entry reads as 0, so
                    // on first start the days since the epoch far exceed 240 and the dialog shows;
                    // if the entry was written 100 days ago, days is 100 and nothing shows.
                    long last = preferences.getLong("askNotifPerm", 0L);
                    long now = System.currentTimeMillis() / 1000;
                    // toDays truncates, so 240 days and 23 hours counts as 240 and does not pass
                    // the check.
                    long days = Duration.ofSeconds(now - last).toDays();

                    // Ask again only after 240 days have passed since the last answer.
                    if (days > 240L) {
                        NotNowListener notNowListener = new NotNowListener(this);
                        AllowListener allowClickListener = new AllowListener(this);
                        NeverAskListener neverClickListener = new NeverAskListener(this);

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setTitle(R.string.prompt_notify_title);
                        builder.setMessage(R.string.prompt_notify_message);
                        // The positive button carries the later label and the negative button the
                        // allow label; each listener matches its label, not its button position.
                        builder.setPositiveButton(R.string.prompt_notify_later, notNowListener);
                        builder.setNegativeButton(R.string.prompt_notify_allow, allowClickListener);

                        builder.setIcon(R.drawable.ic_prompt_notify);

                        builder.setNeutralButton(R.string.prompt_notify_never, neverClickListener);

                        permissionDialog = builder.create();
                        permissionDialog.show();
                    }
                }
            }
        }
    }

    /**
     * The prompt dialog is closed first. Then Dismissed returns to the covers, Purchase pushes a
     * purchase fragment, and Subscribe pushes the sign-in web screen, both carrying the bom url
     * under buri; any other subtype throws.
     */
    @Override
    public final void onPromptResult(PromptResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        PromptFragment prompt = (PromptFragment) this.getSupportFragmentManager().findFragmentByTag("Prompt");
        if (prompt != null) {
            prompt.dismiss();
        }

        IssueUrl uri;
        if (result instanceof PromptResult.Dismissed) {
            this.showCovers();
        } else if (result instanceof PromptResult.Purchase) {
            uri = ((PromptResult.Purchase) result).bomCacheUri;
            Intrinsics.checkNotNullParameter(uri, "bomCacheUri");
            this.getViewModel();
            FragmentManager manager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment purchase = new PurchaseFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("buri", uri);
            purchase.setArguments(arguments);
            // Added without a container, so it gets no view slot here, yet it is pushed as an
            // on_covers entry and removed by the pop in onPurchaseResult.
            transaction.add(purchase, "Purchase");
            transaction.addToBackStack("on_covers");
            transaction.commit();
        } else {
            if (!(result instanceof PromptResult.Subscribe)) {
                throw new NoWhenBranchMatchedException();
            }

            uri = ((PromptResult.Subscribe) result).data.bomUri;
            Intrinsics.checkNotNullParameter(uri, "bomUri");
            this.getViewModel();
            FragmentManager manager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment auth = new AuthWebFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("buri", uri);
            auth.setArguments(arguments);
            // This tag differs from SubscriptionAuthForSettingsState used in onItemSelected, so
            // the two sign-in entries can be told apart by tag.
            transaction.add(R.id.fragmentContainerView, auth, "SubscriptionAuthForBomCacheState");
            transaction.addToBackStack("on_covers");
            transaction.commit();
        }
    }

    /**
     * Clears the overlays, shows a toast, then makes sure the covers exist.
     */
    @Override
    public final void onAuthFailed() {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Toast.makeText(this, R.string.sub_subscription_message_off_session, 1).show();
        this.showCovers();
    }

    /**
     * Closes the subscription error dialog found by its tag, if there is one, and returns to the
     * covers.
     */
    @Override
    public final void onErrorDismissed() {
        SubscriptionErrorFragment errorFragment = (SubscriptionErrorFragment) this.getSupportFragmentManager().findFragmentByTag("SubscriptionErrorState");
        if (errorFragment != null) {
            errorFragment.dismiss();
        }

        this.showCovers();
    }

    /**
     * Purchased feeds its receipt into the screen state through reduce with ReceiptReceived, then
     * opens the cache-state screen for the purchased bom url; Cancelled only returns to the
     * covers. Any other subtype throws.
     */
    @Override
    public final void onPurchaseResult(PurchaseOutcome result) {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (result instanceof PurchaseOutcome.Purchased) {
            MainViewModel model = this.getViewModel();
            ScreenState state = (ScreenState) this.getViewModel().uiState.flow.getValue();
            PurchaseOutcome.Purchased purchased = (PurchaseOutcome.Purchased) result;
            Receipt receipt = purchased.receipt;
            Intrinsics.checkNotNullParameter(receipt, "receipt");
            PurchaseAction action = new PurchaseAction.ReceiptReceived(receipt);
            model.update(state.reduce(action));
            this.showBomCacheState(purchased.bomUri);
        } else {
            if (!(result instanceof PurchaseOutcome.Cancelled)) {
                throw new NoWhenBranchMatchedException();
            }

            this.showCovers();
        }
    }

    /**
     * subscriptionSource must be assigned or this throws after the pop.
     */
    @Override
    public final void onItemSelected(SettingsEvent.ItemSelected item) {
        this.getSupportFragmentManager().popBackStack("on_covers", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SubscriptionSource source = this.subscriptionSource;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionSource");
            throw null;
        }

        // Signed-in users get the subscription screen (sign out). Everyone else gets the auth web screen,
        // opened without an issue url.
        if (source.currentState() instanceof SubscriptionState.LoggedIn) {
            this.getViewModel();
            FragmentManager manager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragmentContainerView, new SubscriptionFragment(), "SubscriptionLogoutState");
            transaction.addToBackStack("on_covers");
            transaction.commit();
            return;
        }

        this.getViewModel();
        FragmentManager manager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentContainerView, new AuthWebFragment(), "SubscriptionAuthForSettingsState");
        transaction.addToBackStack("on_covers");
        transaction.commit();
    }

    /**
     * Turns ReaderParams into an intent for ReaderActivity and maps the reader's reply to a
     * ReaderResult; it is an inner class because the intent is built against the enclosing
     * activity.
     */
    public final class ReaderContract extends ActivityResultContract {
        @Override
        public final Intent createIntent(Context context, Object input) {
            ReaderParams params = (ReaderParams) input;
            Intrinsics.checkNotNullParameter(params, "input");
            CacheRequest.Bom bom = params.bomPath;
            // With no extracted article, or an article whose href is null, the href extra is the
            // empty string.
            Article article = IssueReferenceKt.extractReference(params.textHref);
            String href;
            if (article != null) {
                href = article.href;
            } else {
                href = null;
            }
            if (href == null)
                href = "";

            Intent intent = new Intent(HomeActivity.this, ReaderActivity.class);
            intent.putExtra("path", bom.path.value);
            intent.putExtra("issue_url", bom.issue.url.value);
            intent.putExtra("href", href);
            intent.addFlags(67108864);
            return intent;
        }

        /**
         * Only result code -1 with an intent whose action is non-blank yields Opened with that
         * action; any other code, a null intent or a blank action such as spaces yields Cancelled.
         */
        @Override
        public final Object parseResult(int resultCode, Intent intent) {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }

            if (resultCode != -1) {
                return ReaderResult.Cancelled.INSTANCE;
            } else {
                return action != null && !StringsKt.isBlank(action) ? new ReaderResult.Opened(action) : ReaderResult.Cancelled.INSTANCE;
            }
        }
    }

    /**
     * Input for readerLauncher: the cached bom to open and the source whose reference selects the
     * starting href. textHref must be non-null; bomPath is not checked.
     */
    public static final class ReaderParams {
        public final CacheRequest.Bom bomPath;
        public final Source textHref;

        public ReaderParams(CacheRequest.Bom bomPath, Source textHref) {
            Intrinsics.checkNotNullParameter(textHref, "textHref");
            this.bomPath = bomPath;
            this.textHref = textHref;
        }

        /**
         * Two params are equal when both the bom and the source are equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReaderParams)) {
                return false;
            } else {
                ReaderParams params = (ReaderParams) other;
                if (!Intrinsics.areEqual(this.bomPath, params.bomPath)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.textHref, params.textHref);
                }
            }
        }

        /**
         * Combines the field hashes as 31 times the bom hash plus the source hash, matching the
         * two fields equals compares; a bom hash of 2 and a source hash of 5 give 67.
         */
        @Override
        public final int hashCode() {
            int hash = this.bomPath.hashCode();
            return hash * 31 + this.textHref.hashCode();
        }

        @Override
        public final String toString() {
            return "ReaderParams(bomPath=" + this.bomPath + ", textHref=" + this.textHref + ")";
        }
    }
}
