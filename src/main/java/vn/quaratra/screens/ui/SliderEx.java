/*
 * A Slider that draws variants 0, 1 and 2 itself; any other variant uses Slider's own drawing. It
 * keeps its own copies of min, max, orientation and style, which the constructor and setRange keep
 * in step, and draw reads those copies. Vertical sliders place the track, the filled part, the
 * remaining part and the knob using the visual percent. Horizontal sliders compute the knob offset
 * from getValue, then variant 0 draws a fill under the track, variant 1 draws a capped fill with
 * numbers, and variant 2 draws the fill followed by the rest of the track. Each draw records the
 * knob's position in knobX and knobY.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SliderEx extends Slider {
	/**
	 * The knob position from the last draw, in the same coordinates as getX and getY. It stays 0
	 * until the first custom draw.
	 */
	public float knobY = 0;
	public float knobX = 0;
	private float minValue;
	private float maxValue;
	private boolean vertical;
	private SliderStyleEx style;
	/**
	 * Selects the drawing style: 0, 1 or 2 for the custom styles, anything else for the default
	 * Slider look.
	 */
	private int variant;
	public SliderEx(float min, float max, float stepSize, boolean vertical, SliderStyleEx style,int variant) {
		super(min,max, stepSize, vertical, style);
		this.minValue=min;
		this.maxValue=max;
		this.vertical=vertical;
		this.style=style;
		this.variant=variant;
	}
	/**
	 * Read only by variant 1, and only when fontNumber is set.
	 */
	private boolean useLabels=false;
	public void setUseLabels(boolean useLabels){
		this.useLabels=useLabels;
	}
	/**
	 * The local min and max must follow every range change, because draw uses them instead of the
	 * superclass values.
	 */
	@Override
	public void setRange (float min, float max) {
		super.setRange(min, max);
		this.minValue=min;
		this.maxValue=max;
	}
	@Override
	public void draw (Batch batch, float parentAlpha) {
		if(variant==0||variant==1||variant==2) {
			if (vertical) {
				float value = 0;
				Drawable knob = style.knob;
				Drawable background = style.background;
				Drawable foreground = style.backgroundValue;
				Drawable fbackground = style.background;

				Color color = getColor();
				float x = getX(), y = getY();
				float width = getWidth(), height = getHeight();

				// A missing knob counts as zero size, so the layout below still works.
				float knobHeight = knob == null ? 0 : knob.getMinHeight();
				float knobWidth = knob == null ? 0 : knob.getMinWidth();
				float percent = getVisualPercent();

				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				if (vertical) {
					float bgTopHeight = 0;
					// Range the knob can travel; the full height is still used for the upper background
					float trackHeight = height;
					if (background != null) {
						background.draw(batch, x + (int) ((width - background.getMinWidth()) * 0.5f), y, background.getMinWidth(), height);
						bgTopHeight = background.getTopHeight();
						// The knob's travel excludes the background's bottom and top padding. A
						// height of 200 with 10 px padding at each end gives 180.
						trackHeight -= (background.getBottomHeight() + bgTopHeight);
					}
					float offset = 0;
					// When min equals max, value stays 0, so there is no fill and the knob sits at
					// the bottom.
					if (minValue != maxValue) {
						if (knob == null) {
							offset = (foreground == null ? 0 : foreground.getMinHeight() * 0.5f);
							value = (trackHeight - offset) * percent;
							value = Math.min(trackHeight - offset, value);
						} else {
							offset = knobHeight * 0.5f;
							// The travel is the track minus the knob height, scaled by the
							// percent. With a track of 180, a knob of 20 and 50%, that is 80, plus
							// the bottom padding of 10, giving 90 above y. The min caps the knob
							// at the top, and the later max keeps value at 0 or more when the knob
							// is taller than the track.
							value = (trackHeight - knobHeight) * percent;
							value = Math.min(trackHeight - knobHeight, value);
							value += background.getBottomHeight();
						}
						value = Math.max(0, value);
					}
					if (foreground != null) {
						float offsetX = 0, offsetY = 0;
						offsetX = x + (int) ((width - foreground.getMinWidth()) * 0.5f);
						offsetY = y + (background == null ? 0 : bgTopHeight);
						// The fill starts above the top padding. Its height, value plus half the
						// knob, is truncated to an int so the edge lands on a whole pixel.
						foreground.draw(batch, offsetX, offsetY, foreground.getMinWidth(), (int) (value + offset));
					}
					// The same background drawable is drawn again above the fill, covering from
					// the fill's end to the top of the actor.
					if (fbackground != null) {
						fbackground.draw(batch, x + (int) ((width - fbackground.getMinWidth()) * 0.5f), y + (int) (value + offset),
								fbackground.getMinWidth(), height - (int) (value + offset));

					}
					if (knob != null) {
						knob.draw(batch, x + (int) ((width - knobWidth) * 0.5f), (int) (y + (value)), knobWidth, knobHeight);
						// The recorded knob position uses the same int truncation as the drawing
						// call.
						knobY = (int) (y + value);
						knobX = (int) ((width - knobWidth) * 0.5f)+ x;
					}
				} else {
					float bgLeftWidth = 0;
					// Range the knob can travel; the full width is still used for the right background
					float trackWidth = width;
					if (background != null) {
						background.draw(batch, x, y + (int) ((height - background.getMinHeight()) * 0.5f), width, background.getMinHeight());
						bgLeftWidth = background.getLeftWidth();
						trackWidth -= (background.getRightWidth() + bgLeftWidth);
					}

					float offset = 0;
					if (minValue != maxValue) {
						if (knob == null) {
							offset = (foreground == null ? 0 : foreground.getMinWidth() * 0.5f);
							value = (trackWidth - offset) * percent;
							value = Math.min(trackWidth - offset, value);
						} else {
							offset = knobWidth * 0.5f;
							value = (trackWidth - knobWidth) * percent;
							value = Math.min(trackWidth - knobWidth, value);
							value += bgLeftWidth;
						}
						value = Math.max(0, value);
					}
					if (foreground != null) {
						foreground.draw(batch, x + (background == null ? 0 : bgLeftWidth), y + (int) ((height - foreground.getMinHeight()) * 0.5f), (int) (value + offset), foreground.getMinHeight());
					}
					if (fbackground != null) {
						fbackground.draw(batch, x + (int) (value + offset), y + (int) ((height - fbackground.getMinHeight()) * 0.5f), width - (int) (value + offset), fbackground.getMinHeight());
					}
					if (knob != null) {
						knobX = (int) (x + (value));
						knob.draw(batch, (int) (x + (value)), (int) ((height - knobHeight) * 0.5f + y), knobWidth, knobHeight);
						knobY = (int) ((height - knobHeight) * 0.5f + y);
					}
				}

			} else {


				Drawable knob = style.knob;
				Drawable background = style.background;

				Color color = getColor();
				float x = getX(), y = getY();
				float width = getWidth(), height = getHeight();

				float value = 0;
				// This path uses background and knob without null checks, so the style must supply
				// both. The travel is the width minus the background's left and right padding.
				float sliderWidth = getWidth() - (background.getLeftWidth() + background.getRightWidth());
				float knobWidth2 = knob.getMinWidth();


				if (minValue == maxValue) {
					value = 0;
				} else {
					// This uses getValue rather than the visual percent. With min 0, max 10, value
					// 5, a travel of 300 and a knob of 20, the result is 140, plus a left padding
					// of 5, giving 145.
					value = Math.max(0, (getValue() - minValue) / (maxValue - minValue) * (sliderWidth - knobWidth2));
					value = Math.min(sliderWidth - knobWidth2, value) + background.getLeftWidth();
				}

				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				// The width is split into maxValue + 2 slots for spacing the numbers, and the
				// first number starts one slot in. A width of 240 with max 10 gives slots of 20.
				float oneW = width / (maxValue + 2);

				float rangeX = x + oneW;

				if (variant == 0) {
					// The fill is drawn only above the minimum. Blending is off while it is drawn
					// so it replaces the pixels underneath. It is inset 3 px horizontally and 2 px
					// vertically, and its width of value plus the knob width reaches the knob's
					// right edge. The track is drawn afterwards, on top.
					if (getValue() > minValue && style.backgroundValue != null) {
						float valueWidth2 = value;
						batch.disableBlending();

						style.backgroundValue.draw(batch, x + 3, y + 2, valueWidth2 + knobWidth2, getHeight() - 4);

						batch.enableBlending();
					}

					background.draw(batch, x, y + (int) ((height - background.getMinHeight()) * 0.5f), width, background.getMinHeight());

				} else if (variant == 1) {
					// The bar is raised by the font's cap height plus 4 to leave room for the
					// numbers below it. The background is 8 px taller than its minimum height, and
					// the fill pieces are inset by 4.
					float addHeight = style.fontNumber != null ? style.fontNumber.getCapHeight() + 4 : 0;
					int offsetY = (int) (getY() + addHeight);
					int offsetX = (int) getX();
					int bh = (int) style.background.getMinHeight();
					style.background.draw(batch, offsetX, offsetY, getWidth(), bh + 8);

					if (getValue() > minValue) {
						float valueWidth2 = value;
						batch.disableBlending();

						style.leftValueBG.draw(batch, offsetX + 4, offsetY + 4, style.leftValueBG.getMinWidth(), bh);
						style.centerValueBG.draw(batch, offsetX + style.leftValueBG.getMinWidth(), offsetY + 4, valueWidth2, bh);
						// The right cap is drawn only when the value equals the maximum, so the
						// fill looks closed only when it is full.
						if (getValue() == maxValue) {
							style.rightValueBG.draw(batch, offsetX + style.leftValueBG.getMinWidth() + valueWidth2, offsetY + 4, style.rightValueBG.getMinWidth(), bh);
						}

						batch.enableBlending();
					}


					if (style.fontNumber != null) {
						Color tmpColor = style.fontNumber.getColor();
						// Draws one number for each integer from 0 to maxValue; minValue is not
						// used here. The number equal to the current value is tinted green at 0.9
						// alpha. The original colour is copied before tinting and restored after
						// that number is drawn.
						for (int i = 0; i <= maxValue; i++) {
							if (i == getValue()) {

								tmpColor = new Color(style.fontNumber.getColor());
								style.fontNumber.setColor(0, 1, 0, 0.9f);
							}

							if (!useLabels) {
								// Numbers are evenly spaced. With slots of 20 and rangeX at x +
								// 20, number 3 lands at x + 78.
								style.fontNumber.draw(batch, "" + i, i * oneW + rangeX - 2, style.fontNumber.getCapHeight() + y + 5);
							} else {
								// A Label is built for each number only to measure the text width.
								// The number is centred on the knob's centre at value i, then
								// clamped to stay between x and x + width minus the text width.
								Label.LabelStyle rankStyle = new Label.LabelStyle();
								rankStyle.font = style.fontNumber;
								Label xFont = new Label("" + i, rankStyle);

								float valueX = 0;
								float sliderWidth2 = width - (background.getLeftWidth() + background.getRightWidth());
								float knobWidth3 = knob.getMinWidth();


								if (minValue == maxValue) {
									valueX = 0;
								} else {
									valueX = Math.max(0, (i - minValue) / (maxValue - minValue) * (sliderWidth2 - knobWidth3));
									valueX = Math.min(sliderWidth2 - knobWidth3, valueX) + background.getLeftWidth();
								}

								valueX = valueX + x + knob.getMinWidth() / 2 - xFont.getWidth() / 2;

								if (valueX > x + width - xFont.getWidth()) {
									valueX = x + width - xFont.getWidth();
								}
								if (valueX < x) {
									valueX = x;
								}
								style.fontNumber.draw(batch, "" + i, valueX, style.fontNumber.getCapHeight() + y + 5);
							}
							if (i == getValue()) {
								style.fontNumber.setColor(tmpColor);
							}
						}
					}


				} else if (variant == 2) {

					// Above the minimum, the fill runs to the knob and the rest of the track
					// starts after the knob. At the maximum, the fill is extended by the
					// background's right padding. Otherwise the track is drawn from the knob's
					// width onward.
					if (getValue() > minValue) {
						float valueWidth2 = value;
						if (style instanceof SliderStyleEx) {
							SliderStyleEx style2 = style;

							if (style2.backgroundValue != null) {

								if (getValue() == maxValue) {
									valueWidth2 = value + style.background.getRightWidth();

								}

								style2.backgroundValue.draw(batch, x, y + (int) ((height - style2.backgroundValue.getMinHeight()) * 0.5f), valueWidth2, style2.backgroundValue.getMinHeight());

								background.draw(batch, x + valueWidth2 + knob.getMinWidth(), y + (int) ((height - background.getMinHeight()) * 0.5f), width - (knob.getMinWidth() + valueWidth2), background.getMinHeight());
							}
						}
					} else
						background.draw(batch, x + knob.getMinWidth(), y + (int) ((height - background.getMinHeight()) * 0.5f), width - knob.getMinWidth(), background.getMinHeight());

				}
				// In variant 1 the knob sits 5 px below the top, above the numbers; the other
				// variants centre it vertically. The knob's x is truncated to an int to match the
				// drawing call.
				float knobY2 = variant == 1 ? height - knob.getMinHeight() - 5 + y : (height - knob.getMinHeight()) / 2 + y;
				knobY = knobY2;
				knobX = (int) (x + value);
				knob.draw(batch, (int) (x + (value)), (int) (knobY2), knob.getMinWidth(), knob.getMinHeight());
			}
		}
		else {
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * Adds a number font, a value-fill drawable and left, centre and right fill pieces. The skin
	 * constructor copies the skin's registered SliderStyleEx through SliderStyle's copy, then
	 * copies backgroundValue, background and knob explicitly. fontNumber and the three pieces stay
	 * null, so variant 1 needs them assigned separately.
	 */
	public static class SliderStyleEx extends SliderStyle {

		public BitmapFont fontNumber;
		public Drawable backgroundValue;
		public Drawable leftValueBG;
		public Drawable centerValueBG;
		public Drawable rightValueBG;
		public SliderStyleEx() {
			super();
		}

		public SliderStyleEx(Skin skin) {
			super(skin.get(SliderStyleEx.class));

			this.backgroundValue = skin.get(SliderStyleEx.class).backgroundValue;

			this.background = skin.get(SliderStyleEx.class).background;
			this.knob=skin.get(SliderStyleEx.class).knob;


		}
	}
}
