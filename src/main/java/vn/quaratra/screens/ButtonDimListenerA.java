/*
 * Sets the stored image button's alpha to 0.5 while it is disabled and to 1 otherwise, on every
 * change event, whatever actor fired it.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ButtonDimListenerA extends ChangeListener {
	final ImageButton button;
	
	ButtonDimListenerA(ImageButton button){
		this.button = button;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if(this.button.isDisabled()){
			this.button.getColor().a = 0.5f;
		}else{
			this.button.getColor().a = 1f;
		}
	}
}
