/*
 * Implemented by the activity hosting the prompt, which receives each button's result.
 */
package prompt;

import choices.PromptResult;

public interface PromptListener {
    void onPromptResult(PromptResult result);
}
