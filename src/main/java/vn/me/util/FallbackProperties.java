package vn.me.util;

import com.badlogic.gdx.utils.ArrayMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * <p>A properties map in the manner of java.util.Properties
 * that also falls back to a defaults object when values are not present
 * for a given key.</p>
 *
 * <p>Properties can be loaded by calling the {@link #load(InputStream)} method.</p>
 */
public class FallbackProperties extends ArrayMap<String, String> {
    /**
     * Only getProperty consults the fallback. A plain get from ArrayMap sees this map alone.
     * Fallbacks may chain.
     */
    protected FallbackProperties fallback;

    /**
     * Creates an empty properties with no defaults.
     */
    public FallbackProperties() {
        this(null);
    }

    /**
     * Creates an empty properties with the specified defaults.
     *
     * @param defaults the defaults.
     */
    public FallbackProperties(FallbackProperties defaults) {
        this.fallback = defaults;
    }


    /**
     * Loads properties from the specified {@link InputStream},
     * reading each byte as one ISO 8859-1 character.
     * Properties are processed until EOF is reached on the stream.
     * The stream is not closed.
     * @param inStream the input stream with the properties to be read.
     * @throws IOException if an error occurred when reading from the stream.
     */
    public synchronized void load(InputStream inStream) throws IOException {
        loadLines(new LineReader(inStream));
    }

    /**
     * Splits each logical line into a key and a value. ArrayMap.put replaces an existing key, so
     * the last occurrence wins.
     */
    private void loadLines(LineReader lr) throws IOException {
        char[] convtBuf = new char[1024];

        while (true) {
            int limit = lr.readLine();
            if (limit < 0) {
                break;
            }

            //the line need to be handled
            int keyLen = 0;
            // Starts at limit, so a line holding only a key gets an empty value.
            int valueStart = limit;
            boolean hasSep = false;

            //flag means if the previous char was the escape char
            boolean precedingBackslash = false;
            // The key ends at the first unescaped '=', ':' or whitespace. Backslashes toggle, so
            // "a\=b=c" has key "a=b", while "a\\=b" has key "a\" and value "b".
            while (keyLen < limit) {
                char currentChar = lr.lineBuf[keyLen];
                //need check if escaped.
                if ((currentChar == '=' || currentChar == ':') && !precedingBackslash) {
                    valueStart = keyLen + 1;
                    hasSep = true;
                    break;
                } else if ((currentChar == ' ' || currentChar == '\t' || currentChar == '\f')
                        && !precedingBackslash) {
                    valueStart = keyLen + 1;
                    break;
                }
                if (currentChar == '\\') {
                    precedingBackslash = !precedingBackslash;
                } else {
                    precedingBackslash = false;
                }
                keyLen++;
            }
            // Skips whitespace and at most one separator. "key = v" and "key v" both give "v", and
            // "key==v" gives "=v".
            while (valueStart < limit) {
                char currentChar = lr.lineBuf[valueStart];
                if (currentChar != ' ' && currentChar != '\t'  && currentChar != '\f') {
                    if (!hasSep && (currentChar == '=' ||  currentChar == ':')) {
                        hasSep = true;
                    } else {
                        break;
                    }
                }
                valueStart++;
            }
            String key = unescape(lr.lineBuf, 0, keyLen, convtBuf);
            String value = unescape(lr.lineBuf, valueStart, limit - valueStart,
                    convtBuf);
            put(key, value);
        }
    }

    /**
     * A too-small buffer is replaced by one twice the needed length. If doubling overflows, the
     * length is clamped to Integer.MAX_VALUE.
     */
    private String unescape(char[] in, int offset, int length, char[] convtBuf) {
        if (convtBuf.length < length) {
            int newLen = length * 2;
            if (newLen < 0) {
                newLen = Integer.MAX_VALUE;
            }
            convtBuf = new char[newLen];
        }
        char aChar;
        char[] out = convtBuf;
        int outLen = 0;
        int end = offset + length;

        while (offset < end) {
            aChar = in[offset++];
            // A backslash before any other character yields that character, so "\:" gives ":" and
            // "\\" gives "\".
            if (aChar == '\\') {
                aChar = in[offset++];
                if(aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = in[offset++];
                        switch (aChar) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            value = (value << 4) + aChar - '0';
                            break;
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            value = (value << 4) + 10 + aChar - 'a';
                            break;
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                        	value = (value << 4) + 10 + aChar - 'A';
                        	break;
                        default:
                        	throw new IllegalArgumentException(
                        "Malformed \\uxxxx encoding.");
                        	}
                        }
                        out[outLen++] = (char) value;
                        } else {
                        	if (aChar == 't') {
                        		aChar = '\t';
                        	} else if (aChar == 'r') {
                        		aChar = '\r';
                        	} else if (aChar == 'n') {
                        		aChar = '\n';
                        	} else if (aChar == 'f') {
                        			aChar = '\f';
                        	}
                        	out[outLen++] = aChar;
                        }
                } else {
                    out[outLen++] = aChar;
                }
            }
            return new String(out, 0, outLen);
        }

        /**
     * Searches for the property with the specified key in this
     * map, then in its fallback.
     *
     * @param key the key.
     * @return the value in this map or the fallback, or
     * 		<code>null</code> if there is none.
     */
    public String getProperty(String key)  {
        // A missing or null value here falls through to the fallback chain.
        Object oval = super.get(key);
        String sval = (oval instanceof String) ? (String)oval : null;
        return ((sval == null) && (fallback != null)) ? fallback.getProperty(key) : sval;
    }

    /**
     * Searches for the property with the specified key in this
     * property list. If the key is not found in this property list,
     * the default property list, and its defaults, recursively, are then
     * checked. The method returns the default value argument if the
     * property is not found.
     *
     * @param key the key.
     * @param defaultValue a default value.
     *
     * @return the value in this property list with the specified key value.
     */
     public String getPropertyOrDefault(String key, String defaultValue) {
        String val = getProperty(key);
        return (val == null) ? defaultValue : val;
    }

     /**
      * A convenience class for a buffered line-oriented reader that is wrapped around an InputStream.
      */
        class LineReader {
        byte[] byteBuf;
        char[] charBuf;
        char[] lineBuf = new char[1024];
        int p, limit;
        InputStream inStream;
        Reader reader;

        public LineReader(InputStream inStream) {
            this.inStream = inStream;
            byteBuf = new byte[8192];
        }

        /**
         * Reads one logical line into lineBuf, skipping comments, blank lines
         * and leading whitespace and joining lines ended by a backslash.
         *
         * @return the length of the line, or -1 at the end of input.
         */
        int readLine() throws IOException {
            boolean skipLF = false;
            boolean precedingBackslash = false;
            boolean appendedLineBegin = false;
            boolean isNewLine = true;
            boolean isCommentLine = false;
            boolean skipWhiteSpace = true;

            int length = 0;

            while (true) {
                // read returns -1 at end of input. A pending partial line is still returned unless
                // it is a comment.
                if (p >= limit) {
                    limit = inStream == null ? reader.read(charBuf) : inStream.read(byteBuf);
                    p = 0;
                    if (limit <= 0) {
                        if (length != 0 && !isCommentLine) {
                            return length;
                        }
                        return -1;
                    }
                }

                char c;
                if (inStream != null) {
                    // & 0xFF maps the signed byte to 0..255, so byte -23 becomes character 233
                    // (ISO 8859-1).
                    c = (char) (byteBuf[p++] & 0xFF);
                } else {
                    c = charBuf[p++];
                }

                // Skip the '\n' of a "\r\n" that ended a continued line
                if (skipLF) {
                    skipLF = false;
                    if (c == '\n') {
                        continue;
                    }
                }
                if (skipWhiteSpace) {
                    // After a continuation, line terminators are not skipped, so an empty line
                    // after a trailing backslash ends the logical line.
                    if (c == ' ' || c == '\t' || c == '\f' || (!appendedLineBegin && (c == '\r' || c == '\n'))) {
                        continue; // Ignore whitespace and empty lines.
                    }
                    skipWhiteSpace = false;
                    appendedLineBegin = false;
                }
                if (isNewLine) {
                    isNewLine = false;
                    // Only the first non-whitespace character of a physical line can start a
                    // comment. isNewLine is not reset on continuation, so a continued part
                    // starting with '#' is data.
                    if (c == '#' || c == '!') {
                        isCommentLine = true;
                        continue;
                    }
                }

                if (c != '\n' && c != '\r') {
                    lineBuf[length++] = c;
                    // lineBuf doubles when full (1024 to 2048) and is clamped to Integer.MAX_VALUE
                    // on overflow.
                    if (length == lineBuf.length) {
                        int newLength = lineBuf.length * 2;
                        if (newLength < 0) {
                            newLength = Integer.MAX_VALUE;
                        }
                        char[] newArray = new char[newLength];
                        System.arraycopy(lineBuf, 0, newArray, 0, lineBuf.length);
                        lineBuf = newArray;
                    }

                    if (c == '\\') {
                        precedingBackslash = !precedingBackslash;
                    } else {
                        precedingBackslash = false;
                    }
                    continue;
                }

                // A line terminator ends a comment or empty line: start over
                if (isCommentLine || length == 0) {
                    isCommentLine = false;
                    isNewLine = true;
                    skipWhiteSpace = true;
                    length = 0;
                    continue;
                }

                // At end of input the line is returned as it is, even when it ends in a backslash.
                if (p >= limit) {
                    limit = inStream == null ? reader.read(charBuf) : inStream.read(byteBuf);
                    p = 0;
                    if (limit <= 0) {
                        return length;
                    }
                }
                // Only an odd number of trailing backslashes continues the line, so "a\\" ends
                // here.
                if (!precedingBackslash) {
                    return length;
                }

                // The line continues on the next one: drop the backslash
                length--;
                // "\r\n" counts as a single terminator.
                if (c == '\r') {
                    skipLF = true;
                }
                appendedLineBegin = true;
                skipWhiteSpace = true;
                precedingBackslash = false;
            }
        }
    }
}
