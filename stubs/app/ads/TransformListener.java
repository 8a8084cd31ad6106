// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/** Receives the translation (tx, ty) and duration (td) of a transform message. */
public interface TransformListener {
    void onTransform(int tx, int ty, int td);
}
