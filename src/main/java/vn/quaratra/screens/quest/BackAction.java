/*
 * Button action that leaves the Win Free screen by calling its back().
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

class BackAction implements ActionCallback {

	final WinFreeScreen owner;

	BackAction(WinFreeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object ret) {
		owner.back();
	}

}
