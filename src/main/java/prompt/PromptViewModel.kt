/*
 * Holds the prompt's flow of pending transformations and builds transformations that look up an
 * issue's price only when a collector runs them.
 */
package prompt

import android.util.Log
import androidx.lifecycle.ViewModel
import bom.cache.IssueUrl
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import prompt.contract.PromptEvent
import prompt.contract.Transformation
import promptdata.PromptSource

class PromptViewModel(private val promptSource: PromptSource) : ViewModel() {
    /**
     * Starts with a transformation yielding Loading, so a collector hides the content before any
     * price arrives.
     */
    val transformations = MutableStateFlow<Transformation<PromptEvent>>(Transformation { PromptEvent.Loading })

    val transformationFactory = TransformationFactory()

    inner class TransformationFactory {
        /** Loads the issue's price; a network failure shows the offer without a price. */
        fun create(issue: IssueUrl): Transformation<PromptEvent> = Transformation {
            // Only IOException is caught; the failure is logged and then handled exactly like a
            // price the server does not offer.
            val amount = try {
                promptSource.amount(issue)
            } catch (e: IOException) {
                Log.w("PromptViewModel", "No price for ${issue.value}", e)
                null
            }
            if (amount != null) PromptEvent.Amount(amount) else PromptEvent.Unavailable
        }
    }
}
