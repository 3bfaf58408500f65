/*
 * Composes one document row, emitting each part under a layoutId taken from ids: an image chosen
 * from extensionDelegate, the item's name, and then either a button group or a progress element.
 * The progress element is built from the raw progress_success or progress_failed resource, and may
 * be followed by a retry text. The state field picks the branch. 0 shows btnGroups, 1 shows the
 * success result, and any other value shows the failed result. State 2 also makes the progress
 * element clickable and adds the "UploadAgain" text. Both click handlers flip
 * toggleUploadDelegate, and the progress lambda reads progress.value only when it is called.
 */
package com.vallalin.fdwork.compose.widget.files

import F.g_2

import R.n_2
import R.o0_2
import R.p0_2
import R.r_2

import android.annotation.SuppressLint

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId

import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.button.ComposeBtnGroup
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText_7SfeNy8
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText_guOHX10
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.semiHMargin

import kotlin.Unit

import r1.l_2
import r1.s_2

import s.d_2

/**
 * ids must hold at least two entries. It needs three when state is 0 and btnGroups is non-empty,
 * four for any other state, and five when state is 2, or the indexing below throws. item may be
 * null, which yields a null name.
 */
class DocumentContent6(
    private val ids: Array<String>,
    private val item: Map<String, Any?>?,
    private val state: Int,
    private val btnGroups: List<Any>?,
    private val lottieWidth: Float,
    private val progress: d_2<*, *>,
    private val sauryKeyMap: HashMap<String, Any>?,
    private val extensionDelegate: o0_2<String>,
    private val toggleUploadDelegate: o0_2<Boolean>,
) : Function2<n_2, Int, Unit> {

    /**
     * Runs as the content lambda, receiving the composer and a changed mask.
     */
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: n_2, changed: Int) {
        val composerImpl = composer as r_2
        // When the low two bits of changed equal 2 and D() returns true, only R() runs and nothing
        // below is emitted. Any other mask, such as 0 or 3, emits the whole row.
        if (changed and 3 == 2 && composerImpl.D()) {
            composerImpl.R()
        } else {
            // Every X call in this method is matched by a q(false) on the same path; this one is
            // closed by the last q(false). Keep them paired when adding or removing branches.
            composerImpl.X(1354631912)
            // The extension name is read from extensionDelegate on every pass and passed to
            // ComposeDocumentImage under ids[0].
            val documentExtensionName = documentExtensionName(extensionDelegate)
            val imageModifier = Modifier.layoutId(ids[0])
            ComposeDocumentImage(imageModifier, documentExtensionName, composerImpl, 0, 0)
            val nameModifier = Modifier.layoutId(ids[1])
            val currentItem = item
            // A null item gives a null name without calling getFieldValue. A non-null field value
            // is shown through toString, so non-string values appear in their string form.
            val nameValue = if (currentItem != null) {
                getFieldValue(currentItem, "name")
            } else {
                null
            }
            ComposeBodyText_guOHX10(
                nameModifier,
                nameValue?.toString(),
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                0,
                0.0f,
                null,
                0L,
                2,
                0,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                composer,
                0,
                24576,
                0,
                67092476
            )
            // Only state 0 shows buttons; every other value, including negative or unknown ones,
            // takes the progress branch.
            if (state == 0) {
                composerImpl.X(1354989713)
                val list = btnGroups
                // A null or empty btnGroups emits nothing here, and ids[2] is never read.
                if (list != null && !list.isEmpty()) {
                    // Shift the button group by half the margin on each side
                    val startOffset = -semiHMargin(composer, 0)
                    ComposeBtnGroup(
                        androidx.compose.foundation.layout.a_2.i(Modifier.layoutId(ids[2]), startOffset / 2f, semiHMargin(composer, 0) / 2f),
                        null,
                        null,
                        list,
                        60,
                        composer,
                        24576,
                        6
                    )
                }
                composerImpl.q(false)
            } else {
                composerImpl.X(1355654818)
                val progressSuccess = AppResources.raw.progress_success
                // Both results are requested on every pass through this branch, whichever one is
                // shown, so a change between state 1 and 2 only changes which value is used.
                val successResult = N2.a_2.e(s_2(progressSuccess), composerImpl)
                val progressFailed = AppResources.raw.progress_failed
                val failedResult = N2.a_2.e(s_2(progressFailed), composerImpl)
                val lottieModifier = androidx.compose.foundation.layout.d_2.r(Modifier.layoutId(ids[3]), lottieWidth).clip(g_2.a)
                // This is passed to c_2.c together with toggleClick, and is true only for state 2.
                // For example, state 1 or 3 gives false.
                val retryEnabled = state == 2
                composerImpl.X(-510438704)
                var toggleClick = composerImpl.M()
                val empty: p0_2 = R.m_2.a
                // The lambda is built and handed to h0 only when M() returns the R.m_2.a marker;
                // otherwise the earlier lambda is reused. It reads toggleUploadDelegate.value when
                // clicked, so each click flips the current value.
                if (toggleClick === empty) {
                    toggleClick = { toggleUploadDelegate.value = !toggleUploadDelegate.value }
                    composerImpl.h0(toggleClick)
                }
                composerImpl.q(false)
                val modifierClickableModifier = androidx.compose.foundation.c_2.c(lottieModifier, retryEnabled, null, toggleClick as Function0<*>, 6)
                val contentScale = ContentScale.FillWidth
                // State 1 picks the success value, and every other non-zero state, such as 2 or 3,
                // picks the failed one.
                val selectedComposition = if (state == 1) successResult.value else failedResult.value
                composerImpl.X(-510421908)
                val progressChanged = composerImpl.i(progress)
                var progressProvider = composerImpl.M()
                // Unlike the click lambdas, this provider is also rebuilt whenever i(progress)
                // returns true.
                if (progressChanged || progressProvider === empty) {
                    progressProvider = { progress.value }
                    composerImpl.h0(progressProvider)
                }
                composerImpl.q(false)
                l_2.b(selectedComposition, progressProvider as Function0<*>, modifierClickableModifier, false, false, false, false, 0, false, null, contentScale, false, false, null, 0, false, composerImpl, 0, 48, 129016)
                // Only state 2 adds the "UploadAgain" text under ids[4]. Its handler flips
                // toggleUploadDelegate exactly as the handler on the progress element does.
                if (state == 2) {
                    val retryModifier = Modifier.layoutId(ids[4])
                    composerImpl.X(-510411588)
                    var retryClick = composerImpl.M()
                    if (retryClick === empty) {
                        retryClick = { toggleUploadDelegate.value = !toggleUploadDelegate.value }
                        composerImpl.h0(retryClick)
                    }
                    composerImpl.q(false)
                    ComposeBaseText_7SfeNy8(androidx.compose.foundation.c_2.c(retryModifier, false, null, retryClick as Function0<*>, 7), null, "UploadAgain", null, null, null, null, null, null, sauryKeyMap, false, false, 20, 0.0f, null, 0L, 0, 0, 0, false, false, false, null, null, null, null, null, null, null, composer, 384, 384, 0, 536866298)
                }
                composerImpl.q(false)
            }
            composerImpl.q(false)
        }
    }
}
