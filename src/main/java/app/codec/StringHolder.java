/*
 * Stores a ValueCell's content, cast to String, in a final text field.
 */
package app.codec;

import values.ValueCell;

public final class StringHolder
{
    public final String text;

    public StringHolder(final ValueCell cell) {
        this.text = (String) cell.content;
    }
}
