/*
 * Action adapter letting the pager ask NoHuDialog for a page: the float passed to act is truncated
 * to int and used as the page index.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class PagerUpdateAction extends Action {
	final NoHuDialog dialog;

    PagerUpdateAction(final NoHuDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public boolean act(float delta) {
        dialog.requestPage( (int) delta);
        return true;
    }
}
