/*
 * Turns JSON text into a JsonValue through JsonTokenReader and ElementReader. Reader and number
 * errors become JsonSyntaxFailure, and running out of stack or memory becomes ParseFailure.
 * parseString wraps the text in a reader and calls parseStrict, which changes the reader's
 * strictness only for that read. appendSeparated is a separate joining helper.
 */
package app.codec;

import errors.ParseFailure;
import jsonmodel.JsonNullValue;
import jsonmodel.JsonSyntaxFailure;
import jsonmodel.JsonValue;
import jsonread.ElementReader;
import jsonstream.JsonTokenReader;
import jsonstream.MalformedJsonFailure;

import java.io.IOException;
import java.io.StringReader;

public abstract class JsonParser {
    public static final int TAB_CHAR = 9;
    public static final int ACK_CODE = 6;
    public static final int LINE_FEED = 10;
    public static final int ENQ_CODE = 5;
    public static final int SI_CODE = 15;
    public static final int ZERO_CHAR = 48;

    public static JsonValue parseStrict(JsonTokenReader jsonReader) {
        int origMode = jsonReader.strictness;
        // Only mode 2 is lowered to 1, and the finally block restores the original mode even when
        // reading throws.
        if (origMode == 2) {
            jsonReader.strictness = 1;
        }
        try {
            try {
                return ElementReader.readElement(jsonReader);
            } catch (StackOverflowError | OutOfMemoryError e) {
                throw new ParseFailure("Failed parsing JSON source: " + jsonReader + " to Json", 4, e);
            }
        } finally {
            jsonReader.setStrictness(origMode);
        }
    }

    public static JsonValue parseString(String text) {
        StringReader reader = new StringReader(text);
        try {
            try {
                JsonTokenReader jsonReader = new JsonTokenReader(reader);
                JsonValue wrappedValue = parseStrict(jsonReader);
                // getClass() throws a NullPointerException if readElement returned null.
                wrappedValue.getClass();
                // unless the value is null, the whole document must have been consumed
                if (!(wrappedValue instanceof JsonNullValue) && jsonReader.peekToken() != 10) {
                    throw new JsonSyntaxFailure("Did not consume the entire document.", 4);
                }
                return wrappedValue;
            } catch (MalformedJsonFailure | NumberFormatException e) {
                throw new JsonSyntaxFailure(e, 4);
            }
        } catch (IOException e) {
            throw new JsonSyntaxFailure(e, 4);
        }
    }

    public static void appendSeparated(StringBuilder sb, String description) {
        // For example, appending "a" and then "b" to an empty builder gives "a+b".
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(description);
    }
}
