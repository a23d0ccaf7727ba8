/*
 * Callback that logs in again with the token carried by a tournament ChangeServer message, tagging
 * the login as "change_server"; the MessageHandler owner is stored but not read.
 */
package vn.quaratra.network;

import iwin.vn.json.message.tournament.ChangeServer;

import vn.me.a.screen.ActionCallback;

class ChangeServerAction implements ActionCallback {

 final ChangeServer server;

 final MessageHandler parent;

 ChangeServerAction(MessageHandler owner, ChangeServer server) {
        this.parent = owner;
        this.server = server;
    }

    @Override
    public void actionPerformed(Object ob) {
        NetworkService.loginWithToken("change_server", server.token);
    }

}
