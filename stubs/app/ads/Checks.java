// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

public final class Checks {
    private Checks() {
    }

    /** A required text must be present and not empty. */
    public static void validate(String value) {
        if (value == null || value.length() == 0) {
            throw new BadInputException("missing value");
        }
    }
}
