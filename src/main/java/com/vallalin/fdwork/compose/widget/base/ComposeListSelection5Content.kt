/*
 * Builds the constraints for one selection list item. It first turns ids into a list of
 * references, then makes four guidelines at fractions 0 and 1, and anchors the references in one
 * of three cases: employee, header or plain row. isEmployee is checked before isHeader, so an
 * employee row is never laid out as a header.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import Y2.c_2
import g0.f_2
import g0.g_2
import g0.r_2
import g0.u_2

/**
 * Constraint set of a list item: places the references created for [ids] between guidelines at the edges.
 */
internal class ComposeListSelection5Content constructor(
    private val ids: Array<String>,
    private val isEmployee: Boolean,
    private val margin: Float,
    private val isHeader: o0_2<Boolean>,
) : (r_2) -> Unit {
    override fun invoke(it: r_2) {
        // Every branch below reads references[2], so ids must produce at least three references or
        // the lookups throw.
        val references = ArrayList<f_2>(ids.size)
        var index = 0
        // Fills references from ids; the helper returns the next index
        while (index < ids.size) {
            index = c_2.d(it, ids[index], references, index, 1)
        }

        val startGuideline = it.d(0f)
        val topGuideline = it.e(0f)
        val endGuideline = it.d(1f)
        val bottomGuideline = it.e(1f)

        // Employee rows tie references[0] to all four guidelines with no margin. references[1] is
        // tied to references[0] and references[2], and references[2] is tied to references[1] and
        // the end guideline, so the three form a chain.
        if (isEmployee) {
            it.b(references[0]) {
                c(0f)
                g_2.b(d, startGuideline, 0f, 6)
                g_2.a(e, topGuideline, 0f, 6)
                g_2.b(f, endGuideline, 0f, 6)
                g_2.a(g, bottomGuideline, 0f, 6)
            }
            it.b(references[1]) {
                g_2.b(d, references[0].f, 0f, 6)
                // The chained references use margin on every side except the one tied to the
                // previous reference, which gets 0f.
                g_2.a(e, topGuideline, margin, 4)
                g_2.b(f, references[2].d, margin, 4)
                g_2.a(g, bottomGuideline, margin, 4)
            }
            it.b(references[2]) {
                c(0f)
                e(u_2(null, "spread"))
                g_2.b(d, references[1].f, 0f, 6)
                g_2.a(e, topGuideline, margin, 4)
                g_2.b(f, endGuideline, margin, 4)
                g_2.a(g, bottomGuideline, margin, 4)
            }
        } else if (isHeader.value) {
            it.b(references[2]) {
                c(0f)
                g_2.b(d, c.d, margin, 4)
                g_2.a(e, topGuideline, margin, 4)
                g_2.b(f, c.f, margin, 4)
                g_2.a(g, bottomGuideline, margin, 4)
            }
        } else {
            // Plain rows skip references[1] and tie references[2] straight to references[0], so
            // the middle reference has no constraints.
            it.b(references[0]) {
                c(0f)
                g_2.b(d, startGuideline, 0f, 6)
                g_2.a(e, topGuideline, 0f, 6)
                g_2.b(f, endGuideline, 0f, 6)
                g_2.a(g, bottomGuideline, 0f, 6)
            }
            it.b(references[2]) {
                c(0f)
                e(u_2(null, "spread"))
                g_2.b(d, references[0].f, 0f, 6)
                g_2.a(e, topGuideline, margin, 4)
                g_2.b(f, endGuideline, margin, 4)
                g_2.a(g, bottomGuideline, margin, 4)
            }
        }
    }
}
