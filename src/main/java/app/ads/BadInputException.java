/*
 * Unchecked exception for rejected input, with an optional message.
 */
package app.ads;

@SuppressWarnings("serial")
public final class BadInputException extends IllegalArgumentException {
    public BadInputException() {
        super();
    }

    public BadInputException(String message) {
        super(message);
    }
}
