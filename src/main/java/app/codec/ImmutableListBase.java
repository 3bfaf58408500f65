/*
 * Base for read-only collections: add, remove, clear and their bulk forms all throw
 * UnsupportedOperationException, and toArray either copies a slice of a backing array or lets the
 * subclass fill one.
 */
package app.codec;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableListBase extends AbstractCollection implements Serializable
{
    @Override
    public final boolean add(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // Passing the shared empty array yields an Object[] result; an empty collection gets
        // EMPTY_ARRAY itself back.
        return this.toArray(ImmutableListBase.EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Objects.requireNonNull(array);
        final int size = this.size();
        final int length = array.length;
        // Too small: copy start to end straight from the backing array when one exists, keeping
        // the caller's array type; otherwise allocate an array of exactly size with the same
        // component type for fillArray.
        if (length < size) {
            final Object[] internalArray = this.internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, this.start(), this.end(), array.getClass());
            }
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        else if (length > size) {
            array[size] = null;
        }
        this.fillArray(array);
        return array;
    }

    public abstract int fillArray(final Object[] target);

    /**
     * The default start and end throw, so a subclass that returns a non-null internalArray must
     * override both.
     */
    public int end() {
        throw new UnsupportedOperationException();
    }

    public int start() {
        throw new UnsupportedOperationException();
    }

    public Object[] internalArray() {
        return null;
    }

    public static final Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
    }
}
