/*
 * Drag handler added by BaseDialog: a primary-button press inside the title strip starts a drag,
 * and each drag event moves the dialog and clamps it to the stage.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class DialogDragListener extends InputListener
{
    final BaseDialog dialog;

    DialogDragListener(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        if (button == 0)
        {
            // Dragging only starts inside the title bar area.
            dialog.dragging = (
                    dialog.movable
                            && dialog.getHeight() - y <= dialog.getPadTop()
                            && y < dialog.getHeight()
							&& x > 0
							&& x < dialog.getWidth()
            );

            dialog.dragStart.set(x, y);
        }
        else
        {
            dialog.dragging = false;
        }
        // Returning true claims the touch, so that touchDragged events follow.
        return dialog.dragging;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer)
    {
        if (dialog.dragging)
        {
            // The pointer coordinates are local to the dialog, which moves with the pointer, so
            // the delta is measured from the unchanged dragStart.
            dialog.moveBy(x - dialog.dragStart.x, y - dialog.dragStart.y);
            dialog.keepInsideStage();
        }
    }
}
