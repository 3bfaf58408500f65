/*
 * Acts as the encoder EncoderConfig registers for RegisteredType32; loading the class runs a
 * Marker tagging chain once, and encode never returns normally.
 */
package app.codec;

import encoding.ValueEncoder;
import formatting.ErrorFormatter;
import ui.CheckBoxDrawDimens;

public final class ClassRegistrar3 implements ValueEncoder {

    static {
        Class<Marker> c = Marker.class;
        // Same shape as ClassRegistrar2: attach FieldTag(1) to Marker, then alternately retag with
        // 2, 3 and 4 and reattach, four attaches in all, then complete.
        ErrorFormatter.complete(ErrorFormatter.attach(
                c, ErrorFormatter.retag(
                        ErrorFormatter.attach(
                                Marker.class, ErrorFormatter.retag(
                                        ErrorFormatter.attach(
                                                Marker.class, ErrorFormatter.retag(
                                                        ErrorFormatter.attach(
                                                                Marker.class, new FieldTag(
                                                                        1)), 2)), 3)), 4)));
    }

    public static final ClassRegistrar3 INSTANCE = new ClassRegistrar3();

    @Override
    public final void encode(Object serializable, Object serializationContext) {
        throw CheckBoxDrawDimens.failure(serializable);
    }
}
