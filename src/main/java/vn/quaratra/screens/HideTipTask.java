/*
 * A timer task whose run removes the tip layer it was given.
 */
package vn.quaratra.screens;

import java.util.TimerTask;

import vn.me.a.screen.ModalLayer;

class HideTipTask extends TimerTask
{
	final ShowTipListener owner;
	final ModalLayer tip;

	HideTipTask(ShowTipListener owner, ModalLayer tip)
	{
		this.owner = owner;
		this.tip = tip;
	}

	@Override
	public void run()
	{
		tip.remove();
	}
}
