/*
 * Posted to the render thread by ServerListResponseListener.failed; it passes the failure
 * Throwable to the thread's fail callback.
 */
package vn.quaratra.network;

class ServerListFailRunnable implements Runnable {

  final ServerListResponseListener parent;
  final Throwable error;

  ServerListFailRunnable(
      ServerListResponseListener parent, Throwable t) {
    this.parent = parent;
    error = t;
  }

  @Override
  public void run() {
    parent.thread.failListener.actionPerformed(error);
  }
}
