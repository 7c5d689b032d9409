/*
 * A single action that starts the text input, with no arguments or result.
 */
package app.textinput.start;

public interface TextInputStarter {
    void start();
}
