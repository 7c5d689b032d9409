package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

/** The purchases Play last reported, newest first. */
class BillingState {
    val purchases = MutableStateFlow<List<Purchase>>(emptyList())
}
