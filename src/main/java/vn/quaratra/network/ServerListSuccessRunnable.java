/*
 * Runs on the render thread and calls the success callback with a two-element array: null, then
 * NetworkService.currentServer as read at run time.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;

class ServerListSuccessRunnable implements Runnable {

  final ServerListResponseListener parent;

  ServerListSuccessRunnable(ServerListResponseListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.thread.successListener.actionPerformed(new Object[] {
      null, NetworkService.currentServer
    });
  }
}
