/*
 * Static helpers for the screens. They cover number formatting (dotted thousands, currency, short
 * K/M/B forms and a width-fitting variant), scene2d actor placement, text measurement and
 * truncation with pooled GlyphLayouts, array debug strings, distance, fractions, rotation and
 * password checks. formatWithDots writes to the shared numberFormat on each call, and both
 * short-number formatters read SUFFIXES. formatShortNumberFitting tests each candidate with
 * textWidth against a pixel width.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import vn.quaririx.iwin.GameController;
import vn.me.util.Utils;

public class TextUtils2 {

    /**
     * The US locale groups digits with commas, which formatWithDots turns into dots. The instance
     * is public, shared and mutable.
     */
    public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
    /**
     * Used by validatePassword with find(), so a single matching character anywhere is enough.
     */
    private static final Pattern UPPERCASE_PATTERN = Pattern.compile("\\p{javaUpperCase}");
    private static final Pattern LOWERCASE_PATTERN = Pattern.compile("\\p{javaLowerCase}");
    private static final Pattern DIGIT_PATTERN = Pattern.compile("\\p{javaDigit}");

    /**
     * floorEntry picks the largest key not above the value, so 999_999 uses K and 1_000_000 uses
     * M. Keys from 10^12 up map to a single space rather than a letter.
     */
    private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<Long, String>();
    static {
        SUFFIXES.put(1_000L, "K");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "B");
        SUFFIXES.put(1_000_000_000_000L, " ");
        SUFFIXES.put(1_000_000_000_000_000L, " ");
        SUFFIXES.put(1_000_000_000_000_000_000L, " ");
    };

    /**
     * Case-insensitive and anchored at both ends. It requires a local part, '@', a domain
     * containing a dot, and a last label of 2 to 6 letters.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    /**
     * Requires a 0 followed by 9 or 10 digits. With no end anchor, matches() needs exactly 10 or
     * 11 digits, while find() also accepts longer strings.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^0\\d{9,10}", Pattern.CASE_INSENSITIVE);

    /**
     * For example, 1234567 is formatted as "1,234,567" and becomes "1.234.567".
     */
    public static String formatWithDots(long number) {
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(number).replace(',','.');
    }
    /**
     * A negative amount yields an empty string. Otherwise 1500 gives "1.500", a space and the
     * currency name.
     */
    public static String formatCurrency(long number) {
        if(number < 0)
            return "";
        return formatWithDots(number) + " " + GameController.getCurrencyName();
    }
    public static String removeChar(String s, char c) {
        int j = 0;
        StringBuffer buf = new StringBuffer(s.length());
        buf.setLength(s.length());
        for (int i = 0; i < s.length(); i++) {
            char b = s.charAt(i);
            if (b != c) {
                buf.setCharAt(j++, b);
            }
        }
        return buf.toString().trim().replace(" ","");
    }
    /**
     * The fill helpers write value into every slot in place.
     */
    public static void fillInts(final int[] arr, final int value) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = value;
        }
    }
    public static void fillBytes(final byte[] arr, final byte value) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = value;
        }
    }
    public static void fillLongs(final long[] arr, final long value) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = value;
        }
    }
    /**
     * Every slot receives the same String reference.
     */
    public static void fillStrings(final String[] arr, final String value) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = value;
        }
    }
    /**
     * In all placement helpers the second actor b moves and a stays put. placeLeftOf(a, b, m) puts
     * b's right edge m units left of a.
     */
    public static void placeLeftOf(final Actor a, final Actor b, final float margin) {
        placeActor(PLACE_LEFT, a, b, margin);
    }
    public static void placeRightOf(final Actor a, final Actor b, final float margin) {
        placeActor(PLACE_RIGHT, a, b, margin);
    }
    public static void placeAbove(final Actor a, final Actor b, final float margin) {
        placeActor(PLACE_TOP, a, b, margin);
    }
    public static void centerOn(final Actor a, final Actor b) {
        placeActor(PLACE_CENTER, a, b, 0);
    }
    /**
     * Codes select a case in placeActor; an unmatched code leaves b unmoved.
     */
    public static final int PLACE_LEFT = 0;
    public static final int PLACE_RIGHT = 1;
    public static final int PLACE_TOP = 2;
    public static final int PLACE_BOTTOM = 3;
    public static final int PLACE_CENTER = 4;
    public static final int PLACE_CENTER_LEFT = 5;
    public static final int PLACE_CENTER_RIGHT = 6;
    public static final int PLACE_CENTER_ABOVE = 7;
    public static final int PLACE_CENTER_BELOW = 8;

    // Positions actor b relative to actor a
    private static void placeActor(final int side, final Actor a, final Actor b, final float margin) {
        // Uses each actor's parent-space coordinates, so the results line up only when a and b
        // share a parent space.
        switch (side) {
            case PLACE_LEFT:
                // For example, a.x = 100, b 40 wide and margin 10 give b.x = 50, with the bottoms
                // aligned.
                b.setPosition(a.getX() - margin - b.getWidth(), a.getY());
                break;
            case PLACE_RIGHT:
                b.setPosition(a.getRight() + margin, a.getY());
                break;
            case PLACE_TOP:
                b.setPosition(a.getX(), a.getTop() + margin);
                break;
            case PLACE_BOTTOM:
                b.setPosition(a.getX(), a.getY() - b.getHeight() - margin);
                break;
            case PLACE_CENTER:
                // For example, a at (0,0) sized 100x50 and b sized 20x10 put b at (40, 20).
                b.setPosition(a.getX() + a.getWidth() / 2 - b.getWidth() / 2, a.getY() + a.getHeight() / 2 - b.getHeight() / 2);
                break;
            case PLACE_CENTER_LEFT:
                b.setPosition(a.getX() - margin - b.getWidth(), a.getY() + a.getHeight() / 2 - b.getHeight() / 2);
                break;
            case PLACE_CENTER_RIGHT:
                b.setPosition(a.getRight() + margin, a.getY() + a.getHeight() / 2 - b.getHeight() / 2);
                break;
            case PLACE_CENTER_ABOVE:
                b.setPosition(a.getX() + a.getWidth() / 2 - b.getWidth() / 2, a.getTop() + margin);
                break;
            case PLACE_CENTER_BELOW:
                b.setPosition(a.getX() + a.getWidth() / 2 - b.getWidth() / 2, a.getY() - b.getHeight() - margin);
                break;
        }
    }

   // Great-circle distance using an Earth radius of 6378.1 km
   public static String distanceKm(double lat1, double long1, double lat2, double long2) {
        // Uses the spherical law of cosines: the angle's cosine is cos·cos·cos(Δlong) plus
        // sin·sin. The abs on the longitude difference has no effect because cosine is even.
        lat1 = Math.toRadians(lat1);
        long1 = Math.toRadians(long1);
        lat2 = Math.toRadians(lat2);
        long2 = Math.toRadians(long2);
        double delta_long = Math.abs(long1 - long2);
        double x = (Math.cos(lat1) * Math.cos(lat2) * Math.cos(delta_long));
        x += Math.sin(lat1) * Math.sin(lat2);
        // Clamping keeps acos in its domain when rounding pushes x just past ±1, as for two
        // identical points, which would otherwise give NaN.
        double d = 6378.1 * Math.acos(Math.max(-1.0, Math.min(1.0, x)));
        // Math.rint returns a double and rounds halves to even, so d = 12.4 gives "12.0 km" and d
        // = 0.4567 gives "457.0 m".
        if (d >= 1) {
            return Math.rint(d) + " km";
        }
        return Math.rint(d * 1000) + " m";
    }
    // The first half of objects are the names, the second half the matching values
    public static String describeFields(final String label, final Object... objects) {
        // For example, ("P", "a", "b", 1, null) gives "P {a=1 ,b=null}". A null or odd-length
        // array gives "P {}". Byte and int arrays are expanded element by element.
        String text = label + " {";
        if ((objects != null) && (objects.length % 2 == 0)) {
            final int half = objects.length / 2;
            for (int i = 0; i < half; i++) {
                final Object name = objects[i];
                final Object value = objects[i + half];
                String entry = "" + name + "=";
                if (value != null) {
                    entry += value instanceof byte[] ? bytesToString((byte[]) value) : value instanceof int[] ? intsToString((int[]) value) : value.toString();
                } else {
                    // Concatenating null appends the text "null".
                    entry += null;
                }
                text += entry;
                if (i + 1 < half) {
                    text += " ,";
                }
            }
        }
        text += "}";
        return text;
    }
    /**
     * A null array and an empty one both give "{}", and bytes print signed, e.g. {1, -2}. The int
     * and String versions use the same layout.
     */
    public static String bytesToString(final byte[] bs) {
        String s = null;
        if (bs == null) {
            s = "{}";
        } else {
            s = "{";
            for (int i = 0; i < bs.length; i++) {
                s += bs[i];
                if (i < bs.length - 1) {
                    s += ", ";
                }
            }
            s += "}";
        }
        return s;
    }
    public static String intsToString(final int[] bs) {
        String s = null;
        if (bs == null) {
            s = "{}";
        } else {
            s = "{";
            for (int i = 0; i < bs.length; i++) {
                s += bs[i];
                if (i < bs.length - 1) {
                    s += ", ";
                }
            }
            s += "}";
        }
        return s;
    }
    public static String stringsToString(final String[] bs) {
        String s = null;
        if (bs == null) {
            s = "{}";
        } else {
            s = "{";
            for (int i = 0; i < bs.length; i++) {
                s += bs[i];
                if (i < bs.length - 1) {
                    s += ", ";
                }
            }
            s += "}";
        }
        return s;
    }
    /**
     * Makes the group the touch target: each direct child becomes untouchable, so hits that would
     * land on a child or its descendants go to the group.
     */
    public static Group setGroupTouchableOnly(Group g) {
        g.setTouchable(Touchable.enabled);
        for (Actor actor : g.getChildren()) {
            if (actor != null) {
                actor.setTouchable(Touchable.disabled);
            }
        }
        return g;
    }
    /**
     * Drops leftover milliseconds, and hours neither wrap at 24 nor stop at two digits. For
     * example, 3723500 ms becomes 3723 s, which gives "01:02:03".
     */
    public static String formatDuration(long millis) {
        millis /= 1000;
        long hours = millis / 3600;
        long minutes = (millis/60) % 60;
        long seconds = millis % 60;
        DecimalFormat df = new DecimalFormat("00");
        return df.format(hours) + ":" + df.format(minutes) + ":" + df.format(seconds);
    }
    /**
     * For example, (2.3f, 4) gives fract ≈ 0.3. Denominators 2, 3 and 4 give 1/2, 1/3 and 1/4 with
     * errors 0.2, 0.033 and 0.05, so the result is "2 1/3".
     */
    public static String toFraction(final float total, final int maxFract) {
        if (total == 0) return "0";

        final StringBuilder buf = new StringBuilder();
        final long intPart;
        float fract;

        // Separate the number into the integer and fractional.
        float value = total;
        if (value < 0) {
            buf.append('-');
            value = -value;
        }
        intPart = (long) value;

        fract = value - intPart;

        // What's the smallest difference possible.
        double minDiff = Math.abs(fract);
        // Denominator 1 stands for 0/1 with error fract. The strict < keeps the smallest
        // denominator among ties, so 0.5 gives 1/2, not 2/4.
        int minDenom = 1;

        // Select a denominator.
        for (int denom = 2; denom <= maxFract; ++denom) {
            final int num = Math.round(denom * fract);
            final double curDiff = Math.abs(fract - (double) num / (double) denom);

            if (curDiff < minDiff) {
                minDiff = curDiff;
                minDenom = denom;
            }
        }

        final int fractNum = Math.round(minDenom * fract);
        // When the best fraction is n/n, the whole part goes up instead, so (0.99f, 2) gives "1".
        // When maxFract is below 2, the fraction is dropped.
        final boolean roundsUp = minDenom > 1 && fractNum == minDenom;
        final long wholePart = roundsUp ? intPart + 1 : intPart;
        // A zero whole part is skipped. So -0.5 with maxFract 2 gives "- 1/2", and 0.01 with
        // maxFract 4 gives "" because no fraction beats 0/1.
        if (wholePart != 0) buf.append(wholePart);

        if (minDenom > 1 && !roundsUp) {
            buf.append(' ');
            buf.append(fractNum);
            buf.append('/');
            buf.append(minDenom);
        }

        return buf.toString().trim();
    }

    /**
     * Starts from element 0, so regions must hold at least one entry; maxRegionHeight works the
     * same way.
     */
    public static int maxRegionWidth(final Array<TextureRegion> regions) {
        int maxValue = regions.get(0).getRegionWidth();
        for (int i = 1; i < regions.size; i++) {
            if (regions.get(i).getRegionWidth() > maxValue) {
                maxValue = regions.get(i).getRegionWidth();
            }
        }
        return maxValue;
    }

    public static int maxRegionHeight(final Array<TextureRegion> regions) {
        int maxValue = regions.get(0).getRegionHeight();
        for (int i = 1; i < regions.size; i++) {
            if (regions.get(i).getRegionHeight() > maxValue) {
                maxValue = regions.get(i).getRegionHeight();
            }
        }
        return maxValue;
    }

    /**
     * Computes n(n+1)/2: n = 4 gives 10, a negative n gives 0, and n of 65536 or more overflows
     * int.
     */
    public static int sumUpTo(int n) {
        int sum = 0;
        for (int i = 0; i <= n; i++) {
            sum += i;
        }
        return sum;
    }

    // Doubles every single '[' that is not followed by '#' or '['
    public static String insertOpenBrackets(String str) {
        // Turns a lone '[' into the "[[" escape of libGDX font markup and leaves "[#" colour tags
        // and existing pairs alone. For example, "a[b" becomes "a[[b", and the inserted copy is
        // skipped because its predecessor is '['. A final '[' stays single.
        if (!Utils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '['
                        && ((i - 1 >= 0 && str.charAt(i - 1) != '[') || i - 1 < 0)
                        && i + 1 < str.length()
                        && str.charAt(i + 1) != '#'
                        && str.charAt(i + 1) != '['
                ) {
                    str = str.substring(0, i) + "[" + str.substring(i);
                }
            }
        }
        return str;
    }

    /**
     * Rotates v in place counterclockwise (y up) about pivot, by angle in degrees. For example, v
     * = (2,1) with pivot (1,1) and 90° gives (1,2), up to float rounding.
     */
    public static final void rotateAround(Vector2 v, Vector2 pivot, double angle) {
        double s = Math.sin(Math.toRadians(angle));
        double c = Math.cos(Math.toRadians(angle));

        // translate point back to origin:
        double x = v.x - pivot.x;
        double y = v.y - pivot.y;

        // rotate point
        double xnew = x * c - y * s;
        double ynew = x * s + y * c;

        // translate point back:
        v.x = (float) (xnew + pivot.x);
        v.y = (float) (ynew + pivot.y);
    }

    public static Rectangle measureText(BitmapFont font, String str) {
        // The pooled Rectangle goes to the caller, who owns it. Only width and height are written,
        // so x and y keep what the pooled instance held.
        Rectangle size = Pools.obtain(Rectangle.class);
        GlyphLayout glyphLayout = Pools.obtain(GlyphLayout.class);
        glyphLayout.setText(font, str);
        size.width = glyphLayout.width;
        size.height = glyphLayout.height;
        Pools.free(glyphLayout);
        return size;
    }

    public static float textWidth(BitmapFont font, String str) {
        GlyphLayout glyphLayout = Pools.obtain(GlyphLayout.class);
        glyphLayout.setText(font, str);
        float width = glyphLayout.width;
        Pools.free(glyphLayout);
        return width;
    }

    public static float textHeight(BitmapFont font, String str) {
        GlyphLayout glyphLayout = Pools.obtain(GlyphLayout.class);
        glyphLayout.setText(font, str);
        float height = glyphLayout.height;
        Pools.free(glyphLayout);
        return height;
    }

    /**
     * Lays out str on one line with ".." as the truncation marker at targetWidth. It then rebuilds
     * text from the glyph ids of the first run only, so anything in later runs, such as text after
     * a line break, is dropped.
     */
    public static String truncateText(BitmapFont font, String str, float targetWidth) {
        GlyphLayout glyphLayout = Pools.obtain(GlyphLayout.class);
        glyphLayout.setText(font, str, 0, str.length(), font.getColor(), targetWidth, Align.center, false, "..");
        if (glyphLayout.runs.size > 0) {
            final Array<BitmapFont.Glyph> glyph = glyphLayout.runs.get(0).glyphs;
            StringBuilder stringBuilder = new StringBuilder(glyph.size);
            for (int i = 0, n = glyph.size; i < n; i++) {
                BitmapFont.Glyph g = glyph.get(i);
                stringBuilder.append((char) g.id);
            }
            str = stringBuilder.toString();

            Pools.free(glyphLayout);
        }
        return str;
    }

    /**
     * Serialises through the game's shared Json instance; listToJson copies the list into an array
     * first.
     */
    public static String toJsonArray(String[] list) {
        return GameController.game.json.toJson(list);
    }

    public static String listToJson(ArrayList<String> arr) {
        String[] list = new String[(arr).size()];
        list = arr.toArray(list);
        return toJsonArray(list);
    }

    /**
     * Returns issue codes in check order. Nothing is added when Utils.isEmpty(pw) holds. For
     * example, "abc123" with user "abc" gives only PASS_CONTAIN_USER, identical strings give both
     * containment codes, and an empty username always gives PASS_CONTAIN_USER.
     */
    public static List<String> validatePassword(String pw, String username) {
        List<String> passIssue = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        if (Utils.isEmpty(pw)) {
            sb.append("không được bỏ trống");
        } else {
            try {
                if (pw.length() < 6) {
                    sb.append("Ngắn quá, ");
                    passIssue.add("SHORT");
                }
                if (!LOWERCASE_PATTERN.matcher(pw).find() && !UPPERCASE_PATTERN.matcher(pw).find()) {
                    sb.append("cần 1 chữ cái, ");
                    passIssue.add("NO_HAS_CHAR");
                }
                if (!DIGIT_PATTERN.matcher(pw).find()) {
                    sb.append("cần 1 number, ");
                    passIssue.add("NO_HAS_NUMBER");
                }
                if (pw.contains(username)) {
                    sb.append("mật khẩu k được chứa user");
                    passIssue.add("PASS_CONTAIN_USER");
                }
                if (username.contains(pw)) {
                    sb.append("user k được chứa mật khẩu");
                    passIssue.add("USER_CONTAIN_PASS");
                }
            } catch (IndexOutOfBoundsException e) {
                //nothing to do
            }
        }
        return passIssue;
    }

    /**
     * Truncates rather than rounds. For example, 1_234_567 / 10_000 = 123 gives "1.23M", and 1_999
     * gives "1.99K". 12_000 / 10 = 1200 is not below 1000, so it gives "12K".
     */
    public static String formatShortNumber(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatShortNumber(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatShortNumber(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 100); //the number part of the output times 100
        // Compares double with integer division, which differ only when the hundredths are
        // non-zero; 150 gives "1.5K".
        boolean hasDecimal = truncated < 1000 && ((truncated / 100d) != (truncated / 100));
        return hasDecimal ? (truncated / 100d) + suffix : (truncated / 100) + suffix;
    }

    /**
     * Format shortNumber,
     *
     * @param value:    giá trị gốc
     * @param maxWidth: độ rộng tối đa để in text lên màn hình, nếu in quá sẽ tràn ra khỏi giới hạn
     * @param font:     font chữ
     * @return: numberString
     */

    public static String formatShortNumberFitting(long value, int maxWidth, BitmapFont font) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatShortNumber(Long.MIN_VALUE + 1);
        // Negative values fall back to formatShortNumber with no width check. Each candidate must
        // render strictly narrower than maxWidth.
        if (value < 0) return "-" + formatShortNumber(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case
        // From one million up, the dotted form wins if it fits; otherwise control falls through to
        // the suffix steps.
        if (value >= 1_000_000) {
            if (TextUtils2.textWidth(font, formatWithDots(value)) < maxWidth) {
                return formatWithDots(value);
            }
        } else if (value < 1_000_000) {
            if (TextUtils2.textWidth(font, formatWithDots(value)) < maxWidth) {
                return formatWithDots(value);
            } else {
                long valueTemp = value / 1_000;
                return valueTemp + "K";
            }
        }
        Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 100); //the number part of the output times 100
        // Decimals are kept up to 999.99 units, and the comma separator avoids clashing with the
        // dotted thousands.
        boolean hasDecimal = truncated < 100_000 && ((truncated / 100d) != (truncated / 100));
        String result;

        // For example, 1_234_567_890 tries "1,23B", then 12 / 10d = "1,2B", and finally returns
        // "1B" unchecked.
        if (hasDecimal) {
            result = truncated / 100d + suffix;
            if (TextUtils2.textWidth(font, result.replace(".", ",")) < maxWidth) {
                return result.replace(".", ",");
            } else {
                long truncated1 = value / (divideBy / 10);
                String result1;
                result1 = truncated1 / 10d + suffix;
                if (TextUtils2.textWidth(font, result1.replace(".", ",")) < maxWidth) {
                    return result1.replace(".", ",");
                } else {
                    long truncated2 = value / divideBy;
                    return truncated2 + suffix;
                }
            }
        } else {
            // A whole result such as 5_000_000 becomes "5M" with no width check.
            result = truncated / 100 + suffix;
        }
        return result;
    }

    /**
     * Takes a pooled HttpRequest and sets only its method; the caller fills in the rest and owns
     * it.
     */
    public static Net.HttpRequest createHttpRequest(String method) {
        Net.HttpRequest httpRequest = Pools.obtain( Net.HttpRequest.class );
        httpRequest.setMethod( method );
        return httpRequest;
    }
}
