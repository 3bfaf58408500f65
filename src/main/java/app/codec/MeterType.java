/*
 * Lists four meter types, each with a fixed int code that count() returns.
 */
package app.codec;

public enum MeterType implements Countable {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int code;

    MeterType(int value) {
        this.code = value;
    }

    @Override
    public int count() {
        return code;
    }
}
