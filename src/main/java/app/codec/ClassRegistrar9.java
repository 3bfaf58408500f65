/*
 * Encoder that EncoderConfig registers for RegisteredType110; its class initializer attaches
 * FieldTag(1) to Marker and completes once, and encode never returns normally.
 */
package app.codec;

import encoding.ValueEncoder;
import formatting.ErrorFormatter;
import ui.CheckBoxDrawDimens;

public final class ClassRegistrar9 implements ValueEncoder {

    static {
        Class<Marker> c = Marker.class;
        ErrorFormatter.complete(ErrorFormatter.attach(
                c, new FieldTag(
                        1)));
    }

    public static final ClassRegistrar9 INSTANCE = new ClassRegistrar9();

    @Override
    public final void encode(Object serializable, Object serializationContext) {
        // The context argument is not used.
        throw CheckBoxDrawDimens.failure(serializable);
    }
}
