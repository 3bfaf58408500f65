/*
 * Acts as a Transformer parameterized by an int mode and as the setup step that fills an
 * EncoderRegistry. Three preset instances carry modes 1, 2 and 3, and initDefault lazily creates a
 * shared mode-0 instance under the class lock. configure makes 122 register calls, each pairing a
 * class literal with the encoder read from a static INSTANCE field; nine of those encoders are
 * ClassRegistrar variants whose encode never returns normally. apply casts its input to byte[] and
 * hands back that same reference whatever the mode.
 */
package app.codec;

import bounds.IndexChecks;
import drain.DrainState;
import entries.RegisteredType113;
import records.RegisteredType84;
import registry.EncoderRegistry;
import transform.Transformer;

public final class EncoderConfig implements Transformer
{
    /**
     * Presets built once in the static block below; every caller reading MODE_ONE gets the same
     * object.
     */
    public static final EncoderConfig MODE_ONE;
    public static final EncoderConfig MODE_TWO;
    public static final EncoderConfig MODE_THREE;
    /**
     * Stays null until initDefault runs, and initDefault never replaces a non-null value,
     * including one assigned directly, since the field is public and writable.
     */
    public static EncoderConfig defaultInstance;
    /**
     * Mode number: the presets use 1 to 3, the lazy default uses 0, and apply only tests for 2.
     */
    public final int value;

    static {
        // Runs once during class initialization, so all three presets exist before any static
        // method of this class executes.
        MODE_ONE = new EncoderConfig(1);
        MODE_TWO = new EncoderConfig(2);
        MODE_THREE = new EncoderConfig(3);
    }

    /**
     * Any int is accepted; nothing limits it to the preset values.
     */
    public EncoderConfig(final int value) {
        this.value = value;
    }

    /**
     * Synchronized on EncoderConfig.class, so concurrent first calls create exactly one mode-0
     * instance; every later call finds it non-null and returns without change.
     */
    public static synchronized void initDefault() {
        if (EncoderConfig.defaultInstance == null) {
            EncoderConfig.defaultInstance = new EncoderConfig(0);
        }
    }

    /**
     * Registers one encoder per class in a fixed order. The registry is not reset first, so a
     * second call repeats all 122 registrations against it, and how repeats are treated is decided
     * inside register; a null registry fails at the first call.
     */
    public void configure(final EncoderRegistry serializerRegistry) {
        // Names without an import, such as RegisteredType1 and RegisteredType1Encoder, resolve
        // within app.codec; only DrainState, IndexChecks, RegisteredType84 and RegisteredType113
        // come from other packages.
        serializerRegistry.register(RegisteredType1.class, RegisteredType1Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType2.class, RegisteredType2Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType3.class, RegisteredType3Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType4.class, RegisteredType4Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType5.class, RegisteredType5Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType6.class, RegisteredType6Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType7.class, RegisteredType7Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType8.class, RegisteredType8Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType9.class, RegisteredType9Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType10.class, RegisteredType10Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType11.class, RegisteredType11Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType12.class, RegisteredType12Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType13.class, RegisteredType13Encoder.INSTANCE);
        // DrainState is the state object RangeUtils.drainLoop reads; here it is simply another key
        // with its own encoder.
        serializerRegistry.register(DrainState.class, DrainStateEncoder.INSTANCE);
        serializerRegistry.register(RegisteredType15.class, RegisteredType15Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType16.class, RegisteredType16Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType17.class, RegisteredType17Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType18.class, RegisteredType18Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType19.class, RegisteredType19Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType20.class, RegisteredType20Encoder.INSTANCE);
        // RegisteredType21 maps to ClassRegistrar5, whose encode throws, so any encoding call
        // routed to it for this class ends in that failure; reading INSTANCE also triggers its
        // class initializer if not yet run.
        serializerRegistry.register(RegisteredType21.class, ClassRegistrar5.INSTANCE);
        serializerRegistry.register(RegisteredType22.class, RegisteredType22Encoder.INSTANCE);
        // ClassRegistrar7 backs RegisteredType23 and likewise throws from encode.
        serializerRegistry.register(RegisteredType23.class, ClassRegistrar7.INSTANCE);
        serializerRegistry.register(RegisteredType24.class, RegisteredType24Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType25.class, RegisteredType25Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType26.class, RegisteredType26Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType27.class, RegisteredType27Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType28.class, RegisteredType28Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType29.class, RegisteredType29Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType30.class, RegisteredType30Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType31.class, RegisteredType31Encoder.INSTANCE);
        // Reading INSTANCE initializes ClassRegistrar3, so its four-attach Marker chain runs
        // during the first configure call if it has not already.
        serializerRegistry.register(RegisteredType32.class, ClassRegistrar3.INSTANCE);
        serializerRegistry.register(RegisteredType33.class, RegisteredType33Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType34.class, RegisteredType34Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType35.class, RegisteredType35Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType36.class, RegisteredType36Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType37.class, RegisteredType37Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType38.class, RegisteredType38Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType39.class, RegisteredType39Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType40.class, RegisteredType40Encoder.INSTANCE);
        // HeaderHolder, StringHolder and ProducerHelper are app.codec types; a HeaderHolder's
        // header field holds a StringHolder.
        serializerRegistry.register(HeaderHolder.class, HeaderHolderEncoder.INSTANCE);
        serializerRegistry.register(StringHolder.class, StringHolderEncoder.INSTANCE);
        serializerRegistry.register(ProducerHelper.class, ProducerHelperEncoder.INSTANCE);
        serializerRegistry.register(RegisteredType44.class, RegisteredType44Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType45.class, RegisteredType45Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType46.class, RegisteredType46Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType47.class, RegisteredType47Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType48.class, RegisteredType48Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType49.class, RegisteredType49Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType50.class, RegisteredType50Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType51.class, RegisteredType51Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType52.class, RegisteredType52Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType53.class, RegisteredType53Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType54.class, RegisteredType54Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType55.class, RegisteredType55Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType56.class, RegisteredType56Encoder.INSTANCE);
        // ClassRegistrar8 backs RegisteredType57; first access to its INSTANCE runs its single
        // attach-and-complete step.
        serializerRegistry.register(RegisteredType57.class, ClassRegistrar8.INSTANCE);
        serializerRegistry.register(RegisteredType58.class, RegisteredType58Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType59.class, RegisteredType59Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType60.class, RegisteredType60Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType61.class, RegisteredType61Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType62.class, RegisteredType62Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType63.class, RegisteredType63Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType64.class, RegisteredType64Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType65.class, RegisteredType65Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType66.class, RegisteredType66Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType67.class, RegisteredType67Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType68.class, RegisteredType68Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType69.class, RegisteredType69Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType70.class, RegisteredType70Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType71.class, RegisteredType71Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType72.class, RegisteredType72Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType73.class, RegisteredType73Encoder.INSTANCE);
        // IndexChecks is the bounds helper that SubListView and ReadOnlyListIterator call for
        // index validation.
        serializerRegistry.register(IndexChecks.class, IndexChecksEncoder.INSTANCE);
        // RegisteredType75 and RegisteredType76 both get throwing encoders, ClassRegistrar4 and
        // ClassRegistrar6, initialized on first access here.
        serializerRegistry.register(RegisteredType75.class, ClassRegistrar4.INSTANCE);
        serializerRegistry.register(RegisteredType76.class, ClassRegistrar6.INSTANCE);
        serializerRegistry.register(RegisteredType77.class, RegisteredType77Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType78.class, RegisteredType78Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType79.class, RegisteredType79Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType80.class, RegisteredType80Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType81.class, RegisteredType81Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType82.class, RegisteredType82Encoder.INSTANCE);
        // ClassRegistrar1 backs RegisteredType83, the shortest multi-attach chain with two
        // attaches.
        serializerRegistry.register(RegisteredType83.class, ClassRegistrar1.INSTANCE);
        // RegisteredType84 is imported from the records package, while its encoder name still
        // resolves in app.codec.
        serializerRegistry.register(RegisteredType84.class, RegisteredType84Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType85.class, RegisteredType85Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType86.class, RegisteredType86Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType87.class, RegisteredType87Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType88.class, RegisteredType88Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType89.class, RegisteredType89Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType90.class, RegisteredType90Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType91.class, RegisteredType91Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType92.class, RegisteredType92Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType93.class, RegisteredType93Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType94.class, RegisteredType94Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType95.class, RegisteredType95Encoder.INSTANCE);
        // RangeUtils, the static stream-drain helper in this package, is registered like the other
        // classes.
        serializerRegistry.register(RangeUtils.class, RangeUtilsEncoder.INSTANCE);
        serializerRegistry.register(RegisteredType97.class, RegisteredType97Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType98.class, RegisteredType98Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType99.class, RegisteredType99Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType100.class, RegisteredType100Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType101.class, RegisteredType101Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType102.class, RegisteredType102Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType103.class, RegisteredType103Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType104.class, RegisteredType104Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType105.class, RegisteredType105Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType106.class, RegisteredType106Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType107.class, RegisteredType107Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType108.class, RegisteredType108Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType109.class, RegisteredType109Encoder.INSTANCE);
        // ClassRegistrar9 backs RegisteredType110, another single-attach throwing encoder.
        serializerRegistry.register(RegisteredType110.class, ClassRegistrar9.INSTANCE);
        serializerRegistry.register(RegisteredType111.class, RegisteredType111Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType112.class, RegisteredType112Encoder.INSTANCE);
        // RegisteredType113 comes from the entries package by import.
        serializerRegistry.register(RegisteredType113.class, RegisteredType113Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType114.class, RegisteredType114Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType115.class, RegisteredType115Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType116.class, RegisteredType116Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType117.class, RegisteredType117Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType118.class, RegisteredType118Encoder.INSTANCE);
        serializerRegistry.register(RegisteredType119.class, RegisteredType119Encoder.INSTANCE);
        // ClassRegistrar2 backs RegisteredType120, the last throwing encoder in this list.
        serializerRegistry.register(RegisteredType120.class, ClassRegistrar2.INSTANCE);
        serializerRegistry.register(RegisteredType121.class, RegisteredType121Encoder.INSTANCE);
        // Final registration, closing the 122-entry sequence with RegisteredType122 and its own
        // encoder.
        serializerRegistry.register(RegisteredType122.class, RegisteredType122Encoder.INSTANCE);
    }

    /**
     * Casts the input to byte[] and returns that same reference; a non-array input throws
     * ClassCastException, and null passes through as null.
     */
    @Override
    public Object apply(final Object bytes) {
        // Only case 2 is listed; modes 0, 1 and 3 fall to default, and both branches return the
        // cast input unchanged.
        switch (this.value) {
            default: {
                return (byte[]) bytes;
            }
            case 2: {
                return (byte[]) bytes;
            }
        }
    }
}
