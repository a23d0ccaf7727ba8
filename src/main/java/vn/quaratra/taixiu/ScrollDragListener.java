/*
 * Lets the user drag a RoadmapWidget vertically. touchDown records the start y. Each drag adds the
 * y change since the previous event to scrollOffset, then clamps it to 0 through scrollRange.
 * Touches are accepted from any pointer other than 0, or from pointer 0 pressed with the left
 * button.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

    class ScrollDragListener extends InputListener {
        float dragStartY;

        ScrollDragListener(RoadmapWidget layout) {
            this.roadmap=layout;
        }
        final RoadmapWidget roadmap;

        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            if ((pointer != 0) || ((button == Buttons.LEFT))) {
                dragStartY=y;
                return true;
            } else
                return false;
        }

        @Override
        public void touchDragged (InputEvent event, float x, float y, int pointer) {
            float deltaY = y-dragStartY;
            dragStartY=y;

            roadmap.scrollOffset +=deltaY;
            if(roadmap.scrollOffset<0){
                roadmap.scrollOffset=0;
            }else if(roadmap.scrollOffset>=roadmap.scrollRange){
                roadmap.scrollOffset=roadmap.scrollRange;
            }
        }

    }
