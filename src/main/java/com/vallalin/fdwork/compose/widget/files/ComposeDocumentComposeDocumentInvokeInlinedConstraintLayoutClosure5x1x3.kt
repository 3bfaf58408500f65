/*
 * Draws a document row inside a constraint layout: an image keyed by the extension value, the
 * item's name, then either a button group or an upload animation. The state Int picks the branch:
 * 0 shows the buttons, 1 plays the success composition, any other value plays the failure one, and
 * 2 also makes the animation clickable and adds an UploadAgain text. Both click handlers flip
 * toggleUpload, and the animation reads its frame from progress through a stored ProgressProvider.
 */
package com.vallalin.fdwork.compose.widget.files

import F.g_2
import R.m_2
import R.n_2
import R.o0_2
import R.r_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBtnGroup
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText_7SfeNy8
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText_guOHX10
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.semiHMargin
import g0.S_2
import g0.b_2
import g0.w_2
import r1.l_2
import r1.s_2
import s.d_2

/**
 * Content of the document item's ConstraintLayout: icon, name and either the
 * button group or the upload progress animation.
 */
class ComposeDocumentComposeDocumentInvokeInlinedConstraintLayoutClosure5x1x3(
    private val contentTracker: o0_2<Unit>,
    private val invalidationStrategy: w_2,
    private val compositionSource: Ref<b_2>,
    private val parentChanged: Int,
    private val ids: Array<String>,
    private val item: MutableMap<String, Any>?,
    private val state: Int,
    private val btnGroups: List<*>?,
    private val lottieWidth: Float,
    private val progress: d_2<Float, *>,
    private val sauryKeyMap: HashMap<String, String>,
    private val extension: o0_2<String>,
    private val toggleUpload: o0_2<Boolean>
) : (S_2, n_2, Int) -> Unit {

    override fun invoke(scope: S_2, composer: n_2, changed: Int) {
        contentTracker.value = Unit

        // compositionSource changes only from Unknown to Content, and any other value is left as
        // it is.
        if (compositionSource.value == b_2.Unknown) {
            compositionSource.value = b_2.Content
        }

        val composerImpl = composer as r_2
        // Each X call here is matched by a later q(false), and the two q(false) calls at the end
        // close these two.
        composerImpl.X(-2075780874)
        composerImpl.X(1354631912)

        val url = extension.value
        // ids[0] to ids[4] are the layout ids for the image, name, buttons, animation and retry
        // text, so state 2 reads four of them, including ids[4].
        ComposeDocumentImage(
            Modifier.layoutId(ids[0]),
            url,
            composerImpl,
            0,
            0
        )

        // A null item gives a null name instead of failing.
        ComposeBodyText_guOHX10(
            Modifier.layoutId(ids[1]),
            item?.let { getFieldValue(it, "name") }?.toString(),
            null, null, null, null, null, null, false, false, 0, 0f, null,
            0L, 2, 0, false, false, false, null, null, null, null, null, null, null,
            composerImpl, 0, 24576, 0, 67092476
        )

        if (state == 0) {
            composerImpl.X(1354989713)
            // A null or empty btnGroups draws nothing in this slot, but the group opened above is
            // still closed by q(false).
            if (!btnGroups.isNullOrEmpty()) {
                // The two offsets are half of semiHMargin with opposite signs, so a margin of 16
                // gives -8 dp and 8 dp.
                ComposeBtnGroup(
                    androidx.compose.foundation.layout.a_2.i(
                        Modifier.layoutId(ids[2]),
                        Dp(-semiHMargin(composerImpl, 0) / 2f),
                        Dp(semiHMargin(composerImpl, 0) / 2f)
                    ),
                    null, null, btnGroups, 60,
                    composerImpl, 24576, 6
                )
            }
            composerImpl.q(false)
        } else {
            composerImpl.X(1355654818)

            // Both compositions are requested each time this branch runs, so moving between states
            // 1 and 2 only changes which value is passed on.
            val successComposition = N2.a_2.e(
                s_2(R.raw.progress_success),
                composerImpl
            )

            val failureComposition = N2.a_2.e(
                s_2(R.raw.progress_failed),
                composerImpl
            )

            val sizedModifier = androidx.compose.foundation.layout.d_2.r(
                Modifier.layoutId(ids[3]),
                lottieWidth
            ).clip(g_2.a)
            // Only state 2 sets clickable to true, and in state 1 the same handler is attached
            // with clickable false.
            val clickable = state == 2

            composerImpl.X(-510438704)
            // The toggle handler is built only when M() returns the m_2.a marker, and later runs
            // reuse the stored instance, so it keeps the toggleUpload it first captured.
            var currentValue0 = composerImpl.M()
            val empty = m_2.a
            if (currentValue0 === empty) {
                currentValue0 = ToggleUploadClick(toggleUpload)
                composerImpl.h0(currentValue0)
            }
            val toggleClick = currentValue0 as () -> Unit
            composerImpl.q(false)

            val lottieModifier = androidx.compose.foundation.c_2.c(sizedModifier, clickable, null, toggleClick, 6)
            // State 1 selects the success composition, and every other non-zero state, not only 2,
            // selects the failure one.
            val composition = if (state == 1)
                successComposition.value
            else
                failureComposition.value

            composerImpl.X(-510421908)
            // Unlike the click handlers, the provider is rebuilt when i(progress) returns true, so
            // a different progress object gets its own provider.
            val changed1 = composerImpl.i(progress)
            var currentValue1 = composerImpl.M()
            if (changed1 || currentValue1 === empty) {
                currentValue1 = ProgressProvider(progress)
                composerImpl.h0(currentValue1)
            }
            // The provider reads progress.value on every call instead of capturing one number now.
            val progressProvider = currentValue1 as () -> Float
            composerImpl.q(false)

            l_2.b(
                composition,
                progressProvider,
                lottieModifier,
                false, false, false, false, 0,
                false, null,
                ContentScale.FillWidth,
                false, false, null, 0, false,
                composerImpl, 0, 48, 129016
            )

            // The retry text appears only in state 2, and its handler flips toggleUpload just as
            // the animation click does.
            if (state == 2) {
                val retryModifier = Modifier.layoutId(ids[4])
                composerImpl.X(-510411588)
                var currentValue2 = composerImpl.M()
                if (currentValue2 === empty) {
                    currentValue2 = RetryUploadClick(toggleUpload)
                    composerImpl.h0(currentValue2)
                }
                val iconClick = currentValue2 as () -> Unit
                composerImpl.q(false)

                ComposeBaseText_7SfeNy8(
                    androidx.compose.foundation.c_2.c(retryModifier, false, null, iconClick, 7),
                    null,
                    "UploadAgain",
                    null, null, null, null, null, null, sauryKeyMap,
                    false, false, 20, 0f, null, 0L, 0, 0, 0, false, false, false,
                    null, null, null, null, null, null, null,
                    composerImpl, 384, 384, 0, 536866298
                )
            }
            composerImpl.q(false)
        }
        // These close the two groups opened at the top, whichever branch ran.
        composerImpl.q(false)
        composerImpl.q(false)
    }
}
