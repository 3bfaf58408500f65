/*
 * Supplies a progress value that is always 0.
 */
package app.model.nav;

import values.ProgressProvider;

public final class ZeroFloatProvider implements ProgressProvider {
    @Override
    public final float invoke() {
        float val = Dimens.baseSize;
        return 0.0F;
    }
}
