/*
 * Holds five Dp floats as an immutable value with value equality. equals compares each field
 * through Dp.equals_impl0, and hashCode combines the same five fields in the order left, top,
 * right, bottom, extra. Adding a field requires updating both methods so that equal objects keep
 * equal hashes.
 */
package app.model.nav;

import androidx.compose.ui.unit.Dp;

import util.ErrorFormatter;

public final class FiveDpValues {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float extra;

    public FiveDpValues(float left, float top, float right, float bottom, float extra) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof FiveDpValues)) {
            return false;
        }
        
        FiveDpValues otherObj = (FiveDpValues) other;
        if (!Dp.equals_impl0(this.left, otherObj.left)) return false;
        if (!Dp.equals_impl0(this.top, otherObj.top)) return false;
        if (!Dp.equals_impl0(this.right, otherObj.right)) return false;
        if (!Dp.equals_impl0(this.bottom, otherObj.bottom)) return false;
        if (!Dp.equals_impl0(this.extra, otherObj.extra)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with left's hash times 31, folds in top, right and bottom through mixHash, then
        // adds extra's hash without a further multiply.
        int result = Dp.hashCode_impl(this.left) * 31;
        result = ErrorFormatter.mixHash(result, 31, this.top);
        result = ErrorFormatter.mixHash(result, 31, this.right);
        result = ErrorFormatter.mixHash(result, 31, this.bottom);
        return Dp.hashCode_impl(this.extra) + result;
    }
}
