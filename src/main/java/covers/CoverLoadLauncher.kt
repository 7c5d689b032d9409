/*
 * Starts one IO coroutine per cover resolver inside a producer scope, and each one sends its
 * outcome to the channel as a Result in whatever order the loads finish.
 */
package covers

import app.cover.Cover
import app.cover.CoverAddressResolver
import app.layout.NetworkPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal fun ProducerScope<Result<Cover>>.launchCoverLoads(
    covers: Collection<CoverAddressResolver>,
    endpoints: CoversRepository.EndpointState,
    networkPolicy: NetworkPolicy,
) = covers.forEach { link ->
    launch(Dispatchers.IO) {
        // runCatching turns a failed load or fetch into a failure Result, so one bad cover doesn't
        // cancel its sibling loads.
        val cover = runCatching {
            val loader = link.load(endpoints.coverTransport)

            loader.fetch(networkPolicy)
        }

        send(cover)
    }
}
