/*
 * One-shot action restoring a Card's scale, rotation, card value (-1 with its own layout) and
 * bottom-centre origin; returning true ends it after one act call.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetActorAction extends Action {
				final Card target;
	
				ResetActorAction(Card target) {
					this.target = target;
				}
				
				@Override
				public boolean act(float delta) {
					target.setScale(1);
					target.setRotation(0.0f);
					target.setCard((byte) -1, target.layout);
					target.setOrigin(target.getWidth() / 2, 0);
					return true;
				}
			}
