/*
 * Runs one of four bodies picked by arity, given the n_2 argument and an id. The first three share
 * a guard on id and D() that calls R() instead of their work. Otherwise they forward to the
 * wrapped lambda or call e7.b, and they return Unit. The last returns an ImageRequestBuilder.
 */
package app.di2

import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequestBuilder
import e4.q_2
import N.T5
import N.d6
import N.e7
import R.n_2
import R.o0_2
import R.o1_2
import R.r_2

/**
 * Kotlin lambda for composables picked by [arity]: 0 calls the wrapped composable, 1 shows the
 * state's text when it isn't blank, 2 shows the text of the wrapped data, any other value
 * returns the provided image request builder or a new one for the wrapped source.
 */
class ViewFunction(private val lambda: Any?, private val arity: Int) : Function2<n_2, Int, Any?> {
    override fun invoke(
        top: n_2,
        id: Int
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        when (arity) {
            // The wrapped lambda must be a Function2 over n_2 and Int, and it always receives 0 as
            // its id, never the incoming one.
            0 -> {
                // For example, id 6 gives 6 and 3 = 2, so when D() is true only R() runs; id 7
                // gives 3 and falls through to the work.
                if ((id and 0b11) == 0b10 && (top as r_2).D()) {
                    (top as r_2).R()
                } else {
                    (lambda as Function2<n_2, Int, Any?>)(top, 0)
                }
                return Unit
            }
            1 -> {
                if ((id and 0b11) == 0b10 && (top as r_2).D()) {
                    (top as r_2).R()
                } else {
                    // lambda must be an o0_2 of String, read through its o1_2 type.
                    val txt: o1_2<String> = lambda as o0_2<String>
                    val blank = txt.value.isBlank()
                    val composer = top as r_2
                    // Each branch calls X once with its own number, so the single q(false) after
                    // it follows either path.
                    if (!blank) {
                        composer.X(1535005477)
                        e7.b(txt.value, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131070)
                    } else {
                        composer.X(340549714)
                    }
                    composer.q(false)
                }
                return Unit
            }
            2 -> {
                if ((id and 0b11) == 0b10 && (top as r_2).D()) {
                    (top as r_2).R()
                } else {
                    e7.b(((lambda as T5) as d6).a.a, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, top, 0, 0,
                        131070)
                }
                return Unit
            }
            else -> {
                val composer = top as r_2
                composer.X(-1230412510)
                composer.X(-865016937)
                // This branch opens with two X calls and ends with two q(false) calls. A non-null
                // value from l(q_2.a) is returned as is; only a null one leads to building from
                // lambda as the URI source.
                var builder = composer.l(q_2.a) as ImageRequestBuilder?
                if (builder == null) {
                    val source = lambda as String?
                    builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source ?: ""))
                }
                composer.q(false)
                composer.q(false)
                return builder
            }
        }
    }
}
