/*
 * Encoder whose behaviour is fixed by kind: kind 0 writes a Map.Entry's key and value into an
 * EncoderContext, and any other kind throws EncoderException naming the value's class.
 */
package app.codec;

import encoding.EncoderContext;
import encoding.EncoderException;
import encoding.ValueEncoder;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {

    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (kind) {
            case 0: // MAP_ENTRY_ENCODER
                // These casts fail with ClassCastException unless value is a Map.Entry and context
                // an EncoderContext.
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) value;
                EncoderContext encoderContext = (EncoderContext) context;
                Charset charset = EntryDescriptors.CHARSET;
                encoderContext.add(EntryDescriptors.KEY, entry.getKey());
                encoderContext.add(EntryDescriptors.VALUE, entry.getValue());
                break;

            default: // FALLBACK_ENCODER
                // A null value reaches getClass here and throws NullPointerException instead.
                throw new EncoderException("Couldn't find encoder for type "
                        + value.getClass().getCanonicalName());
        }
    }

    /**
     * MAP_ENTRY uses kind 0; FALLBACK uses kind 1 and so always throws.
     */
    public static final MapEntryEncoder MAP_ENTRY = new MapEntryEncoder(0);
    public static final MapEntryEncoder FALLBACK = new MapEntryEncoder(1);
}
