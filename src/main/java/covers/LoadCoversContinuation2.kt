/*
 * Wraps a covers load as a flow-collector block that calls loadCovers with the captured store,
 * endpoints and network policy.
 */
package covers

import app.layout.NetworkPolicy
import kotlinx.coroutines.flow.FlowCollector

fun LoadCoversContinuation2(
    store: CoversStore,
    endpoints: CoversRepository.EndpointState,
    networkPolicy: NetworkPolicy,
): suspend FlowCollector<Covers>.() -> Unit = { loadCovers(store, endpoints, networkPolicy) }
