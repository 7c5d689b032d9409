/*
 * Inflates the settings layout and wires a click listener to each row. The account row's listener
 * is rebuilt from every subscription state the view model emits, so a tap acts on the latest
 * state, and the subscription is reloaded on each resume.
 */
package settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import ch.woz.app.R;
import subscription.SubscriptionState;

/** The settings panel: account, contact, share, rate and credits rows. */
public final class SettingsFragment extends BaseHiltFragment {
    private SubscriptionViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        View account = view.findViewById(R.id.layout_tview_button_date);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; until
        // the first state is delivered the account row has no listener.
        FlowLiveDataConversions.asLiveData(viewModel.state).observe(getViewLifecycleOwner(),
                state -> account.setOnClickListener(new NavigationClickListener(this, (SubscriptionState) state)));
        view.findViewById(R.id.layout_tview_button_date1).setOnClickListener(new SettingsActionClickListener(0, this));
        view.findViewById(R.id.layout_tview_button_dateP).setOnClickListener(new ShareClickListener(0, this));
        view.findViewById(R.id.layout_tview_button_i).setOnClickListener(new SettingsClickListener(0, this));
        view.findViewById(R.id.nummer_tv).setOnClickListener(new CreditsClickListener(0, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onViewCreated, which runs before onResume, so it is set here.
        viewModel.reloadSubscription();
    }
}
