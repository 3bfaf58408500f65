/*
 * Acts as the encoder EncoderConfig registers for RegisteredType83; loading the class runs a
 * Marker tagging chain once, and encode never returns normally.
 */
package app.codec;

import encoding.ValueEncoder;
import formatting.ErrorFormatter;
import ui.CheckBoxDrawDimens;

public final class ClassRegistrar1 implements ValueEncoder {

    static {
        Class<Marker> c = Marker.class;
        // Attaches FieldTag(1) to Marker, retags with 2, attaches again, then completes.
        ErrorFormatter.complete(ErrorFormatter.attach(
                c, ErrorFormatter.retag(
                        ErrorFormatter.attach(
                                Marker.class, new FieldTag(
                                        1)), 2)));
    }

    public static final ClassRegistrar1 INSTANCE = new ClassRegistrar1();

    @Override
    public final void encode(Object serializable, Object serializationContext) {
        throw CheckBoxDrawDimens.failure(serializable);
    }
}
