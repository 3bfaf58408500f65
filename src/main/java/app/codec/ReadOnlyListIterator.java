/*
 * Bidirectional ListIterator over an ImmutableArrayList that reads through get and rejects set and
 * add; limit is sampled from size() once, and cursor moves within 0 to limit.
 */
package app.codec;

import bounds.IndexChecks;
import iterators.IndexedIteratorBase;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IndexedIteratorBase implements ListIterator {

    public final ImmutableArrayList list;
    public final int limit;
    public int cursor;

    public ReadOnlyListIterator(ImmutableArrayList list, int start) {
        super(2);
        this.limit = list.size();
        // start equal to limit is allowed and leaves the iterator at the end; anything outside 0
        // to limit throws IndexOutOfBoundsException with an IndexChecks message.
        if (start < 0 || start > limit) {
            throw new IndexOutOfBoundsException(IndexChecks.indexMessage(start, limit, "index"));
        }
        this.cursor = start;
        this.list = list;
    }

    public final Object getAt(int i) {
        return this.list.get(i);
    }

    // Interface methods
    @Override
    public final boolean hasNext() {
        return this.cursor < this.limit;
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the element at cursor, then advances, so nextIndex and previousIndex stay one
        // apart.
        return getAt(cursor++);
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back before reading: a 3-element list started at 3 returns index 2 first.
        return getAt(--cursor);
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
