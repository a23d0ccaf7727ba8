/*
 * Click listener that flips the avatar panel between open and closed after ClickListener's own
 * handling runs through super; setOpen's debounce can drop rapid clicks.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
  final AvatarScreen screen;

  ToggleClickListener(final AvatarScreen screen) {
    this.screen = screen;
  }

  @Override public void clicked(final InputEvent event, final float x, final float y) {
    super.clicked(event, x, y);
    screen.setOpen(!screen.isOpen());
  }

}
