/*
 * An ImageView kept square by using its measured height as both width and height. onMeasure lets
 * ImageView measure first, then overrides the result and writes the same side into the layout
 * params.
 */
package vn.quaririx.iwin.imagecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
		init();
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
	}

	// Keep the square image
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: measured 300 tall at any width becomes 300 × 300.
		int width = getMeasuredHeight();
		setMeasuredDimension(width, width);
		// Requires layout params to be set; lp and getLayoutParams() are the same object, so both
		// sides get the height.
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		this.getLayoutParams().width = width;
		lp.height = width;

	}

}
