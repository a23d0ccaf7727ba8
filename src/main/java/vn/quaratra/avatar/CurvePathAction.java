/*
 * Moves its actor along a cubic Bézier curve over the action's duration. setPath sets the duration
 * and the control points, and each update places the actor at the curve point for the percent
 * TemporalAction supplies.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class CurvePathAction extends TemporalAction {
	float progress = 0;
	private Bezier curve = new Bezier();
	
	public void setPath(Array<Vector2> controlPoints, float duration){
		setDuration(duration);
		setControlPoints(controlPoints);		
	}
	
	public void setControlPoints(Array<Vector2> controlPoints){
		// Needs at least four points; any beyond the fourth are ignored.
		curve.set(controlPoints.get(0), controlPoints.get(1), controlPoints.get(2), controlPoints.get(3));
	}
	
	
	@Override
	protected void begin() {
		
	}

	@Override
	protected void update(float percent) {
		Vector2 out = Pools.obtain(Vector2.class);
        out = (Vector2)curve.valueAt(out, percent);
        actor.setPosition(out.x, out.y);
	}
	
}
