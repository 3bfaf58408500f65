/*
 * Window of length elements at offset within a parent ImmutableArrayList: reads shift indexes into
 * the parent, and start, end and internalArray expose the same window in the parent's backing
 * array for toArray copies.
 */
package app.codec;

import bounds.IndexChecks;

public final class SubListView extends ImmutableArrayList
{
    public final ImmutableArrayList parent;
    public final transient int offset;
    public final transient int length;

    public SubListView(final ImmutableArrayList parent, final int offset, final int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int end() {
        // Offsets compose with the parent's start: parent start 4, offset 2, length 3 gives start
        // 6 and end 9.
        return this.parent.start() + this.offset + this.length;
    }

    @Override
    public final int start() {
        return this.parent.start() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final Object get(final int index) {
        IndexChecks.requireIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final ImmutableArrayList subList(final int from, final int to) {
        // Bounds are checked against this view, then shifted so the parent builds the result
        // directly: offset 2 with subList(1, 3) calls parent.subList(3, 5).
        IndexChecks.requireRange(from, to, this.length);
        final int offset = this.offset;
        return this.parent.subList(from + offset, offset + to);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
