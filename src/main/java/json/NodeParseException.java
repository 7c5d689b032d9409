package json;

import com.google.gson.JsonParseException;

/** The JSON does not have the expected shape. */
public class NodeParseException extends JsonParseException {
    public NodeParseException(String message) {
        super(message);
    }
}
