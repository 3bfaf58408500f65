/*
 * Stores every argument of TextFieldLayout.layout so the call can be made later with only a
 * composer, forwarding the stored values unchanged.
 */
package app.coroutines

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import R.e_2
import R.n_2
import Z.p_2
import w.k_2
import w.r_2
import y.G0_2

class ComposableCallWrapper(
    val modifier: Modifier,
    val owner: BringIntoViewNode,
    val colors: G0_2,
    val enabled: Boolean,
    val sliderState: k_2,
    val readOnly: Boolean,
    val elevation: Float,
    val shape: ShapeSpec,
    val border: BorderSpec,
    val horizontalAlignment: Alignment.Horizontal,
    val verticalAlignment: Alignment.Vertical,
    val textStyle: r_2,
    val contentPadding: p_2,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changedFlags: Int) {
        // The flags come from the fields, not from invoke's parameter; the stored changedFlags
        // gets its lowest bit set before e_2.R, so 6 becomes 7, while changedFlags2 goes to e_2.R
        // as it is.
        val updatedChangedFlags = e_2.R(this.changedFlags or 0x1)
        val updatedChangedFlags2 = e_2.R(this.changedFlags2)
        TextFieldLayout.layout(modifier, owner, colors, enabled, sliderState, readOnly, elevation, shape, border, horizontalAlignment, verticalAlignment, textStyle, contentPadding, composer, updatedChangedFlags, updatedChangedFlags2)
    }
}
