/*
 * Holds app-wide layout sizes, font sizes and a fixed colour palette as static fields.
 * computeLayout() fills the sizes from AbstractScreen's viewport and the platform orientation, so
 * it must run before screens read them; until then the int fields are 0. Sizes depend on the
 * longer side (vMax) and shorter side (vMin), not on width and height.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.Color;

import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.AbstractScreen.Orientation;

public class ScreenMetrics {
  public static float scaleFactor;
  public static float fontSizeXs;
  public static float fontSizeS;
  public static float fontSizeM;
  public static float fontSizeL;
  public static float fontSizeXl;
  /**
   * reference viewport width
   */
  public static int referenceWidth = 800;
  public static int margin;
  public static int cellSize;

  public static int headerHeight;
  public static int cellGap;
  public static int rowHeight;
  public static int minHeaderSize;
  public static int panelWidthLarge;
  public static int panelWidthSmall;
  public static int panelHeightSmall;
  public static int bottomRowY;
  public static int sectionWidth;
  public static int sectionHeight;
  public static int sectionWidthSmall;

  public static int gridColumns;
  public static int sectionHeightLarge;
  public static int buttonHeight;

  public static final Color colorDarkGray = Color.valueOf("313131");
  public static final Color colorGray = Color.valueOf("575757");
  public static final Color colorLightGray = Color.valueOf("9a9a9a");
  public static final Color colorRed = Color.valueOf("9d0f0f");
  public static final Color colorYellow = Color.valueOf("ffba00");
  public static final Color colorMutedRed = Color.valueOf("ad8e8e");
  public static final Color colorDarkRed = Color.valueOf("9b1010");
  public static final Color colorWhite = Color.valueOf("ffffff");
  public static final Color colorCyan = Color.valueOf("00b1d9");
  /**
   * Same Color object as colorYellow, not a copy; libGDX Color is mutable, so changing one changes
   * the other.
   */
  public static final Color colorAccent = colorYellow;
  public static final Color colorGreen = Color.valueOf("AAFF00");

  public static boolean isWideScreen = false;

  /**
   * update fixed dimensions with viewport sizes
   */
  public static void computeLayout() {
    // vMax is the longer viewport side, vMin the shorter; a square viewport takes the first
    // branch.
    int vMax;
    int vMin;
    if (AbstractScreen.VIEWPORT_WIDTH <= AbstractScreen.VIEWPORT_HEIGHT) {
      vMax = AbstractScreen.VIEWPORT_HEIGHT;
      vMin = AbstractScreen.VIEWPORT_WIDTH;
    } else {
      vMax = AbstractScreen.VIEWPORT_WIDTH;
      vMin = AbstractScreen.VIEWPORT_HEIGHT;
    }

    // 640x480
    if (vMax == 640 && vMin == 480) {
      // Exact 640x480 gets its own table: cellSize 48, headerHeight max(40, 48) + 16 = 64, cellGap
      // 40, rowHeight 480 / 11 = 43.
      margin = 8;
      minHeaderSize = 40;
      cellSize = vMin / 10;
      headerHeight = Math.max(minHeaderSize, cellSize) + margin * 2;
      cellGap = cellSize - margin;
      rowHeight = vMin / 11;
      buttonHeight = 120;
    } else {
      // Margin by shorter side: below 320 is 6, up to 479 is 8, 480 to 539 is 10, 540 and up is
      // 16. For 1280x720: margin 16, cellSize 80, headerHeight 80 + 48 = 128, rowHeight 64,
      // buttonHeight 120.
      margin = vMin < 320 ? 6 : (vMin < 480 ? 8 : (vMin >= 540 ? 16 : 10));
      if (vMin >= 640) {
        minHeaderSize = 70;
      } else if (vMin >= 480) {
        minHeaderSize = 60;
      } else {
        minHeaderSize = 40;
      }
      // vMin / 9 is integer division, so Math.round gets an already truncated value; 500 gives 55.
      cellSize = Math.round(vMin / 9);
      headerHeight = Math.max(minHeaderSize, cellSize) + margin * 3;
      cellGap = vMin / (vMin <= 320 ? 10 : 9);
      rowHeight = cellSize - margin;
      buttonHeight = vMax > 540 ? 120 : (vMax > 320 ? 80 : (vMax > 240 ? 60 : 40));
    }
    // Portrait takes panel widths from vMin, landscape from vMax. For 1280x720 landscape:
    // panelWidthLarge 853, bottomRowY 720 - 80 - 80 = 560, gridColumns 5.
    if (Platform.instance.getOrientation().equals(Orientation.SCREEN_ORIENTATION_PORTRAIT)) {
      panelWidthLarge = vMin * 2 / 3;
      panelWidthSmall = vMin / 3;
      panelHeightSmall = vMax / 7;
      sectionWidth = vMax / 3;
      bottomRowY = vMax - cellSize - cellGap;
      sectionHeight = vMin / 5;
      sectionWidthSmall = vMin / 3;
      gridColumns = vMax == 240 ? 2 : (vMax == 480 ? 8 : 5);
      sectionHeightLarge = vMin * 3 / 5;
    } else {
      panelWidthLarge = vMax * 2 / 3;
      panelWidthSmall = vMax / 3;
      panelHeightSmall = vMin / 7;
      bottomRowY = vMin - cellSize - cellGap;
      sectionWidth = vMin / 3;
      sectionHeight = vMax / 5;
      sectionWidthSmall = vMax / 3;
      gridColumns = vMin == 240 ? 2 : (vMin == 480 ? 8 : 5);
      sectionHeightLarge = vMax * 3 / 5;
    }

    // Wide at a side ratio of 1.6 or more; 1280/720 = 1.78 is wide, 640/480 = 1.33 is not.
    // scaleFactor takes the larger ratio to 960x640: 1.33 for 1280x720.
    isWideScreen = ((float) vMax / vMin) >= 1.6f;
    scaleFactor = Math.max(vMax / 960f, vMin / 640f);

    if (vMin < 320) {
      fontSizeXs = 17;
      fontSizeS = 25;
      fontSizeM = 30;
      fontSizeL = 40;
      fontSizeXl = 52;
    } else if (vMin < 480) {
      fontSizeXs = 21;
      fontSizeS = 35;
      fontSizeM = 40;
      fontSizeL = 60;
      fontSizeXl = 74;
    } else if (vMin < 640) {
      fontSizeXs = 31;
      fontSizeS = 57;
      fontSizeM = 70;
      fontSizeL = 84;
      fontSizeXl = 107;
    } else {
      fontSizeXs = 39;
      fontSizeS = 72;
      fontSizeM = 85;
      fontSizeL = 105;
      fontSizeXl = 125;
    }

  }
}
