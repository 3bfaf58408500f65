/*
 * Builds the placement rules for elements referenced by ids and picks one of three arrangements.
 * The employee layout places three elements and the header layout places only the third. The
 * default places the first and third. All three arrangements share the four outer bounds read from
 * channel at fractions 0f and 1f.
 */
package com.vallalin.fdwork.compose.widget.base

import S.e0_2

import androidx.lifecycle.U_2

import f1.f_2
import f1.g_2
import f1.o
import f1.q_2

class CheckConstraintSet(
    private val ids: Array<String>,
    private val isEmployee: Boolean,
    private val margin: Float,
    private val isHeaderDelegate: e0_2
) : (f1.o) -> Unit {

    override fun invoke(channel: o) {
        // models fills in ids order, and every branch reads models[2], so ids must yield at least
        // three references or the index access throws.
        val models = ArrayList<f_2>(ids.size)
        var index = 0
        // adds the reference for ids[index] to models and yields the next index
        while (index < ids.size) {
            index = U_2.b(channel, ids[index], models, index, 1)
        }

        val headerStart = channel.d(0f)
        val headerTop = channel.e(0f)
        val headerEnd = channel.d(1f)
        val headerBottom = channel.e(1f)

        // isEmployee is checked first, so it wins even when isHeader would also hold.
        if (isEmployee) {
            channel.b(models[0], employeeFirst(headerStart, headerTop, headerEnd, headerBottom))

            channel.b(models[1], employeeSecond(models, headerTop, margin, headerBottom))

            channel.b(models[2]) {
                d(0f)
                f(q_2(null, "spread"))
                // The third element starts flush against models[1].f with no margin, while its
                // other three edges keep margin from the outer bounds.
                g_2.b(d, models[1].f, 0f, 6)
                g_2.a(e, headerTop, margin, 4)
                g_2.b(f, headerEnd, margin, 4)
                g_2.a(g, headerBottom, margin, 4)
            }
        } else if (isHeader(isHeaderDelegate)) {
            channel.b(models[2]) {
                d(0f)
                // Here the third element takes its horizontal edges from parent instead of
                // headerStart and headerEnd, and models[0] and models[1] get no rules.
                val parent = c

                g_2.b(d, parent.d, margin, 4)
                g_2.a(e, headerTop, margin, 4)
                g_2.b(f, parent.f, margin, 4)
                g_2.a(g, headerBottom, margin, 4)
            }
        } else {
            // The default drops the second element: the first fills the outer bounds with zero
            // margin, and the third follows models[0].f.
            channel.b(models[0]) {
                d(0f)
                g_2.b(d, headerStart, 0f, 6)
                g_2.a(e, headerTop, 0f, 6)
                g_2.b(f, headerEnd, 0f, 6)
                g_2.a(g, headerBottom, 0f, 6)
            }

            channel.b(models[2]) {
                d(0f)
                f(q_2(null, "spread"))
                g_2.b(d, models[0].f, 0f, 6)
                g_2.a(e, headerTop, margin, 4)
                g_2.b(f, headerEnd, margin, 4)
                g_2.a(g, headerBottom, margin, 4)
            }
        }
    }
}
