/*
 * Moves the target actor beside the stored image: x is the image width plus two margins, y equals
 * the image's y. Example: margin 16 and width 100 give x 132.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.me.a.screen.ActionCallback;

class ImagePositionAction implements ActionCallback {
  final ActivitiesScreen owner;
  final Image image;

  ImagePositionAction(ActivitiesScreen owner, Image image) {
    this.owner = owner;
    this.image = image;
  }

  @Override
  public void actionPerformed(Object target) {
    ((Actor) target).setPosition(ScreenMetrics.margin * 2 + image.getWidth(), image.getY());
  }

}
