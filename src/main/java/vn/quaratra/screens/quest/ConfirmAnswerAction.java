package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

/**
 * One button of the yes/no question of quest action 13: hands the answer (TRUE for yes, FALSE for
 * no) to the selection callback, which submits the quest on yes.
 */
class ConfirmAnswerAction implements ActionCallback {

	final ConfirmSelectionCallback callback;
	final boolean answer;

	ConfirmAnswerAction(ConfirmSelectionCallback callback, boolean answer) {
		this.callback = callback;
		this.answer = answer;
	}

	@Override
	public void actionPerformed(Object ret) {
		callback.actionPerformed(Boolean.valueOf(answer));
	}

}
