/*
 * Bundles many small interface implementations into one class. Its constructors choose a numeric
 * kind and a delegate object, and each method casts that delegate to the one type it needs. A
 * method called on an instance built with a different delegate type fails with ClassCastException
 * at the cast, so callers must pair each method with the matching constructor. Only apply branches
 * on kind directly, and the other methods rely on the delegate alone. The longest path is send,
 * which writes a gzip-compressed JSON POST body and maps connection failures, encoding failures,
 * redirects, non-200 codes and successful bodies into one result object.
 */
package app.dispatch

import A3.c_2
import A3.e_2
import C2.m_2
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import i4.r_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import k.G_2
import k.z_2
import l.o
import l4.n_2
import s.F_2
import s.M0_2
import s.O0_2
import s.P0_2
import s.s_2
import s.t_2
import app.codec.C_2
import app.codec.U2_2

/**
 * Several small callback and helper implementations share this class;
 * [kind] tells which one an instance is, and [delegate] holds its state.
 */
class ShimAdapter(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    c_2, B0.d_2, C2.l_2, H0.j_2, K2.g_2, M0.g_2, e1.b_2, e3.b_2, d3.f_2, z_2, o, n_2,
    l4.f_2, O0_2, l4.a_2, l4.c_2 {

    constructor(data: ClipData, flags: Int) : this(B0.c_2.i(data, flags), 1)

    constructor(openHelper: f1.b_2) : this(openHelper, 14)

    /**
     * Builds the delegate from the kind through createDelegate. For example, kind 8 gets an
     * identity-based set and kind 20 gets null.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    constructor(map: Map<*, *>) : this(map, 18)

    constructor(view: TextView) : this(J0.g_2(view), 7)

    /**
     * Stores the application context, not the given one, so a short-lived context such as an
     * activity is not retained.
     */
    constructor(context: Context) : this(context.applicationContext, 5)

    /**
     * Kind 27 wraps the policy from createPolicy in P0_2, and the c, d, k, q and v methods then
     * cast the delegate back to P0_2.
     */
    constructor(cross: Float, duration: Float, augment: s_2?) : this(P0_2(createPolicy(cross, duration, augment)), 27)

    override fun a(result: Any?) {
        ((delegate as T3.c_2).c as e_2).a.d()
    }

    override fun apply(decoded: Any?): Any? {
        // Kind 17 treats the input as a query cursor and fills the delegate map. Every other kind
        // expects a two-element array and passes its parts to the delegate's l.
        return when (kind) {
            17 -> {
                val cursor = decoded as Cursor
                d3.h_2.g
                while (cursor.moveToNext()) {
                    // Column 0 is the map key, and columns 1 and 2 build the element added to that
                    // key's set.
                    val id = cursor.getLong(0)
                    @Suppress("UNCHECKED_CAST")
                    val contexts = delegate as HashMap<Long, MutableSet<Any?>>
                    var set: MutableSet<Any?>? = contexts[id]
                    // The first row for an id creates its set, and later rows with the same id add
                    // to it. For example, rows (5,a,b) and (5,c,d) leave one key 5 holding two
                    // elements.
                    if (set == null) {
                        set = HashSet()
                        contexts[id] = set
                    }
                    set.add(d3.g_2(cursor.getString(1), cursor.getString(2)))
                }
                // Returns null because the result is left in the delegate map.
                null
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val array: Array<Any?> = decoded as Array<Any?>
                // An array of any other length, including an empty one, is rejected before
                // indexing.
                if (array.size != 2) throw IllegalArgumentException("Array of size 2 expected but got ${array.size}")
                (delegate as l4.c_2).l(array[0], array[1])
            }
        }
    }

    override fun b(error: Any?) {
        // A null or non-Throwable error fails at this cast, before the check on the next line
        // runs.
        val throwable = error as Throwable
        n4.h_2.b(throwable, "error is null")
        val notification = i4.k_2(y4.h_2(throwable))
        (delegate as l4.f_2).b(notification)
    }

    override fun build(): B0.g_2 = B0.g_2(C2.n_2((delegate as ContentInfo.Builder).build()))

    override fun c(): Boolean {
        delegate as P0_2
        // Always reports false; the cast only checks the delegate's type.
        return false
    }

    override fun d(startTime: s_2, duration: s_2, targetTime: s_2): Long =
        (delegate as P0_2).d(startTime, duration, targetTime)

    override fun e(menu: k.o, closing: Boolean) {
        // When the menu is a G_2, c(false) is called on its B.k() result before the callback sees
        // the close.
        if (menu is G_2) {
            menu.B.k().c(false)
        }
        // The callback is optional, and when none is set the close is not forwarded.
        val callback: z_2? = (delegate as l.l_2).g
        callback?.e(menu, closing)
    }

    override fun execute(): Any? {
        val source = delegate as c3.h_2
        val database = (source.b as d3.h_2).e()
        // The transaction is ended in finally, so a failing query rolls back. endTransaction
        // commits only after setTransactionSuccessful has run.
        database.beginTransaction()
        val contexts = try {
            val loaded = d3.h_2.G(
                database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>(),
                ),
                d3.e_2.c,
            ) as List<*>
            database.setTransactionSuccessful()
            loaded
        } finally {
            database.endTransaction()
        }
        // Each loaded context is passed to source.c.a with 1 and false only after the transaction
        // has ended, so those calls run outside it.
        for (context in contexts) {
            source.c.a(context as X2.c_2, 1, false)
        }
        return null
    }

    override fun f(bundle: Bundle?) {
        B0.c_2.y(delegate as ContentInfo.Builder, bundle)
    }

    override fun g(value: Any) {
        val bitmap = value as Bitmap
        @Suppress("UNCHECKED_CAST")
        (delegate as MutableSet<Any?>).remove(bitmap)
        bitmap.recycle() //frees the bitmap's native memory
    }

    override fun get(size: Int): Any {
        // Width is 1 and height is size divided by two, rounded up. RGB_565 uses two bytes per
        // pixel, so size 7 gives a 1x4 bitmap of 8 bytes.
        val bitmap = Bitmap.createBitmap(1, Math.ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
        // The delegate set tracks every bitmap handed out so that g can remove it before
        // recycling.
        @Suppress("UNCHECKED_CAST")
        (delegate as MutableSet<Any?>).add(bitmap)
        return bitmap
    }

    override fun h(menu: k.o): Boolean {
        val presenter: k.d_2 = delegate as l.l_2
        // The presenter's own menu is never forwarded, and other menus go to the callback if one
        // is set.
        if (menu === presenter.e) {
            return false
        }
        (menu as G_2).C!!
        val callback: z_2? = presenter.g
        if (callback != null) {
            return callback.h(menu)
        }
        return false
    }

    /**
     * Like r and t, this only casts the delegate and otherwise does nothing.
     */
    override fun i(owner: f2.a_2) {
        delegate as m_2
    }

    override fun j(uri: Uri?) {
        B0.c_2.x(delegate as ContentInfo.Builder, uri)
    }

    override fun k(wp: Long, orig: s_2, coefs: s_2, offsets: s_2): s_2 =
        (delegate as P0_2).k(wp, orig, coefs, offsets)

    /**
     * Passes both arguments to the delegate's i and returns the incoming state unchanged.
     */
    override fun l(state: Any?, emitter: Any?): Any? {
        (delegate as l4.b_2).i(state, emitter)
        return state
    }

    override fun m(x: Float, y: Float): Long {
        // The delegate array backs a Matrix that transforms the point. The mapped x and y go to
        // p.g_2.a, whose Long is returned.
        val mapped = Matrix(delegate as FloatArray).map(Offset(x, y))
        return p.g_2.a(mapped.x, mapped.y)
    }

    override fun n(flags: Int) {
        B0.c_2.w(delegate as ContentInfo.Builder, flags)
    }

    override fun o(callback: C_2) {
        val t = H0.a_2("EmojiCompatInitializer")
        // Zero core threads, at most one worker and core timeout enabled let the single thread
        // exit after 15 idle seconds.
        ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), t)
            .run { allowCoreThreadTimeOut(true); execute(C2.c_2(this@ShimAdapter, callback, this, 1)) }
    }

    /**
     * The file name is ignored, and the result wraps the delegate's L().
     */
    override fun p(fileName: String): e1.a_2 = a1.a_2((delegate as f1.b_2).L())

    override fun q(weight: Long, orig: s_2, v2: s_2, v3: s_2): s_2 =
        (delegate as P0_2).q(weight, orig, v2, v3)

    override fun r(owner: f2.a_2) {
        delegate as m_2
    }

    override fun run() {
        (delegate as r_2).onComplete()
    }

    override fun t(owner: f2.a_2) {
        delegate as m_2
    }

    override fun v(a: s_2, b: s_2, t: s_2): s_2 = (delegate as P0_2).v(a, b, t)

    /** Posts the gzipped, encoded request and reads the server's response. */
    @Throws(IOException::class)
    fun send(request: A2.d_2): V2.b_2 {
        val backend = delegate as V2.c_2
        val url = request.d as URL
        U2_2.a(url, "CctTransportBackend", "Making request to: %s")
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's g field.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller with the
        // Location URL instead.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries one.
        val apiKey = request.f as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream writes its trailer first, and then the outer use closes the
            // connection's output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderSource = backend.a
                    val body = request.e as W2.i
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // The encoder's settings come from the delegate of backend.a, which must be an
                    // F3.d_2.
                    val config = encoderSource.delegate as F3.d_2
                    val encoder = F3.e_2(writer, config.a, config.b, config.c, config.d)
                    encoder.e(body)
                    encoder.g()
                    // Flushes the writer so buffered text reaches the gzip stream before that
                    // stream is closed.
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connection failures become a 500 and encoding or other I/O failures become a 400.
            // ConnectException and UnknownHostException must be caught before IOException, their
            // supertype, or they would be reported as 400.
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return V2.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return V2.b_2(500, null, 0L)
        } catch (e: D3.b_2) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return V2.b_2(400, null, 0L)
        } catch (e: IOException) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return V2.b_2(400, null, 0L)
        }
        // Reading the response code completes the exchange, and a failure here is not caught but
        // propagates as IOException.
        val responseCode = connection.getResponseCode()
        Log.i("TransportRuntime." + "CctTransportBackend", d.g_2.l(responseCode, "Status Code: "))
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
        // Other 3xx codes, such as 308, reach the non-200 branch and are returned without a
        // redirect URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return V2.b_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val responseStream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                responseStream.use { stream ->
                    val nextRequestMillis = W2.m_2.a(BufferedReader(InputStreamReader(stream))).a
                    return V2.b_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        // A redirect without a Location header makes this URL constructor throw.
        return V2.b_2(responseCode, URL(headerField), 0L)
    }

    private companion object {
        fun createDelegate(kind: Int): Any? = when (kind) {
            // Members are compared by reference, so two objects that are equal by equals still
            // count as distinct.
            8 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            11 -> SparseArray<Any?>(10)
            13 -> LinkedHashMap<Any?, Any?>()
            // Kind 20 starts with no delegate, and any kind not listed gets a new V3.a_2.
            20 -> null
            else -> V3.a_2()
        }

        // With a threshold vector, one spring per component; otherwise a single shared one.
        fun createPolicy(cross: Float, duration: Float, augment: s_2?): t_2 {
            if (augment != null) {
                val animations = p1.c_2(0)
                // Creates one F_2 for each index from 0 until augment.b(), each built with
                // augment.a(it). A b() of 3 gives three entries, and a b() of 0 gives an empty
                // list.
                animations.c = (0 until augment.b()).map { F_2(cross, duration, augment.a(it)) }
                return animations
            }
            return M0_2(cross, duration)
        }
    }
}
