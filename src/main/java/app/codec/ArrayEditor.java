package app.codec;

import kotlin.collections.ArraysKt;

public abstract class ArrayEditor {

    // e.g.: inserts ("", "") at 1 into ['group', 'old'] gives:   ['group', '', '', 'old']
    public static Object[] insertPair(Object[] array, int insertAfter, Object key, Object value) {
        // The result is two longer. For example, index 1 in a 2-element array moves old[1] to
        // new[3].
        Object[] newArray = new Object[array.length + 2];
        ArraysKt.s(insertAfter, array, newArray);

        // shift items to the right >= insertion location
        ArraysKt.copyInto(array, newArray, insertAfter + 2, insertAfter, array.length);
        newArray[insertAfter] = key;
        newArray[insertAfter + 1] = value;

        return newArray;
    }

    // e.g.: ([group, caption]) => [];   ([name, value, job, unknown]) => [job, unknown])
    public static Object[] removePair(Object[] array, int insertAfter) {
        // Needs insertAfter + 2 <= array.length. A 1-element array gives size -1 and throws.
        Object[] newArray = new Object[array.length - 2];
        ArraysKt.s(insertAfter, array, newArray);

        // shift items to the left >= insertion location
        ArraysKt.copyInto(array, newArray, insertAfter, insertAfter + 2, array.length);
        return newArray;
    }

    // e.g.: [path, main, name] - [name] = [path, main]
    public static Object[] removeOne(Object[] array, int insertAfter) {
        // Needs insertAfter < array.length. An empty array gives size -1 and throws
        // NegativeArraySizeException.
        Object[] newArray = new Object[array.length - 1];
        ArraysKt.s(insertAfter, array, newArray);

        // shift items to the left >= insertion location
        ArraysKt.copyInto(array, newArray, insertAfter, insertAfter + 1, array.length);
        return newArray;
    }

    // e.g.: get upper = 0x52a9, bits 4:0 => 0x09
    // e.g.: get upper = 0x52a9, bits 9:5 => 0x15
    public static int extractBits(int upper, int lowerIndex) {
            int result = upper >> lowerIndex;   // bring wanted bits down to the LSB
            return result & 0x1F;               // mask with 0b11111 to clear the upper bits
    }
}
