package app.ads;

/**
 * Removes the view from its host's container when run.
 */
final class LockedWebView$1 implements Runnable {
    final LockedWebView parent;
    final LockedWebView view;
    LockedWebView$1(LockedWebView parent, LockedWebView lockedWebView) {
        this.parent = parent;
        this.view = lockedWebView;
    }
    @Override
    public final void run() {
        parent.host.containerRef.get().removeView(view);
    }
}
