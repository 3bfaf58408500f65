/*
 * Emits one check-list cell and, before any content, writes Unit to contentTracker on every pass
 * that is not skipped. It then shows a square checkbox with a drawn, 0.8-scaled background, or a
 * circle checkbox when circleCheckBox is true, under layout id ids[0], plus start-aligned body
 * text under ids[1] when containsText reads as having text. Both toggles, CRCheckListToggle and
 * CRCheckListCircleToggle, ignore the value the box reports and call updateCheck with the negation
 * of checkStatus. Drawer, toggle and key map objects are rebuilt only when their input changed or
 * M returns m_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import R.m_2
import R.n_2
import R.o0_2
import R.r_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.check.hasText
import com.vallalin.fdwork.compose.widget.base.check.isChecked
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText_guOHX10
import com.vallalin.fdwork.template.widget.resize
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import outline.ComposeOutlines
import theme.ThemeColors

internal class CRCheckListContentWithTracker(
    private val contentTracker: o0_2<Unit>,
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Color,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: o0_2<Boolean>,
    private val containsText: o0_2<Boolean>
) : Function2<n_2, Int, Unit> {

    /**
     * With p2 = 2, (p2 and 3) equals 2 and D() decides; with p2 = 1 the low bits are 1, so the
     * body runs and contentTracker is written.
     */
    override fun invoke(p1: n_2, p2: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (p2 and 0b0011 != 0b0010 || !(p1 as r_2).D()) {
            // Written before any content, so each non-skipped pass assigns contentTracker
            // whichever branch follows, even if no text is emitted.
            this.contentTracker.value = Unit
            val composer = p1 as r_2
            composer.X(1938415316)
            val empty = m_2.a
             // Square branch: a 20.dp box whose drawer gets size 20 and scale 0.8, with
             // scale(0.8f) also applied to the modifier after the drawer is attached.
             if (!this.circleCheckBox) {
                 composer.X(1938411967)
                 val boxSize = 20.dp
                 // ids[0] is read in both branches, so ids must not be empty.
                 val paddedModifier = a_2.n(
                     Modifier.layoutId(this.ids[0]),
                     0.0f,
                     resize(5, 375, composer, 54, 0),
                     1
                 )
                 composer.X(893822734)
                 // Background drawer is rebuilt only when enabled changes
                 val enabledChanged = composer.h(this.enabled)
                 var background = composer.M()
                 // CRCheckListBoxBackground chooses transparent or ThemeColors.uncheckedFill from
                 // enabled, so keying it on h(enabled) keeps the fill in step with enabled; a
                 // stored m_2.a also forces a new one.
                 if (enabledChanged || background === empty) {
                     background = CRCheckListBoxBackground(boxSize.value, 0.8f, this.enabled)
                     composer.h0(background)
                 }
                 val boxModifier = ComposeOutlines
                     .closeGroupAndDrawBehind(composer, false, paddedModifier, background as (DrawScope) -> Unit, boxSize.value)
                     .scale(0.8f)
                 // The square box reflects checkStatus, while the circle branch passes the checked
                 // parameter instead.
                 val isChecked = this.checkStatus.isChecked
                 val colors = A_2.a(
                     (composer.l(J_2.a) as I_2).a,
                     this.uncheckedColor,
                     ThemeColors.uncheckedBorder,
                     composer,
                     44
                 )
                 composer.X(893866588)
                 val updateChanged = composer.g(this.updateCheck)
                 var toggle = composer.M()
                 if (updateChanged || toggle === empty) {
                     // Example: the box reports true while checkStatus reads as checked, so the
                     // toggle calls updateCheck(false).
                     toggle = CRCheckListToggle(
                         updateCheck = updateCheck,
                         checkStatus = checkStatus
                     )
                     composer.h0(toggle)
                 }
                 val onCheckedChange = toggle as (Boolean) -> Unit
                 composer.q(false)
                 H_2.a(isChecked, onCheckedChange, boxModifier, this.enabled, colors, composer, 0)
                 composer.q(false)
            } else {
                 // The circle box has no padding, drawn background or scale, and its toggle flips
                 // checkStatus the same way.
                 composer.X(1940259381)
                 val circleModifier = Modifier.layoutId(this.ids[0])
                 composer.X(893880188)
                 val updateChanged = composer.g(this.updateCheck)
                 var toggle = composer.M()
                 if (updateChanged || toggle === empty) {
                     toggle = CRCheckListCircleToggle(
                         updateCheck = updateCheck,
                         checkStatus = checkStatus
                     )
                     composer.h0(toggle)
                 }
                 val onCheckedChange = toggle as (Boolean) -> Unit
                 composer.q(false)
                 ComposeCircleCheckBox(circleModifier, this.enabled, this.checked, onCheckedChange, composer, 0, 0)
                 composer.q(false)
            }
             composer.X(893888074)
             // Showing text reads ids[1], so ids then needs at least two elements.
             if (containsText.hasText) {
                 val textModifier = Modifier.layoutId(this.ids[1])
                 val start = TextAlign.Start
                 // Key map used to resolve the text by its key
                 val qualifier: StringQualifier = named("KOIN_KEYMAP")
                 val scope: Scope = ComposeOutlines.currentKoinScope(composer, -1168520582, composer, 0, 855682618)
                 val scopeChanged = composer.g(qualifier) or composer.g(scope)
                 var keyMap = composer.M()
                 // The key map is fetched from the Koin scope under KOIN_KEYMAP only when
                 // g(qualifier) or g(scope) returns true or M returns m_2.a; scope.get throws when
                 // the scope lacks that definition.
                 if (scopeChanged || keyMap === empty) {
                     keyMap = scope.get<HashMap<String, String>>(HashMap::class, qualifier)
                     composer.h0(keyMap)
                 }
                 composer.q(false)
                 composer.q(false)
                 val map = keyMap as HashMap<String, String>
                 val fColor: Color
                 // Color: enabled and checked gives the a value of the I_2 read via
                 // composer.l(J_2.a), enabled and unchecked gives fontColor, and disabled gives
                 // that object's s value.
                 if (this.enabled) {
                     composer.X(1941390199)
                     fColor = if (checkStatus.isChecked) (composer.l(J_2.a) as I_2).a else this.fontColor
                     composer.q(false)
                } else {
                     composer.X(893916441)
                     fColor = (composer.l(J_2.a) as I_2).s
                     composer.q(false)
                 }
                 ComposeBodyText_guOHX10(
                     textModifier, this.text, this.textKey, null, null, null, null,
                     map, false, false, this.fontSize, 0.0f, this.screenWidth, fColor, 0, 0, false, false, false,
                     null, null, null, start, null, null, null, composer, 0, 0, 0, 62901112
                 )
            }
            composer.q(false)
            composer.q(false)
        } else {
            (p1 as r_2).R()
        }
    }
}
