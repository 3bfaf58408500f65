/*
 * Wraps the content of an ObjectCell, cast to StringHolder, in a final header field.
 */
package app.codec;

import cells.ObjectCell;

public final class HeaderHolder
{
    public final StringHolder header;

    public HeaderHolder(final ObjectCell cell) {
        this.header = (StringHolder)cell.content;
    }
}
