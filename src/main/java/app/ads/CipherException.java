/*
 * Checked exception for cipher failures, with an optional message.
 */
package app.ads;

@SuppressWarnings("serial")
public final class CipherException extends Exception {
    public CipherException() {
        super();
    }

    public CipherException(String message) {
        super(message);
    }
}
