package json;

/** There was no JSON value to read. */
public final class EmptyInputException extends NodeParseException {
    public EmptyInputException(String message) {
        super(message);
    }
}
