/*
 * Reads and writes the app's SharedPreferences files: "permission" for the user's permission
 * codes, "login" for the token, the refresh token and the expiry, and "user_config" for the
 * language. With a null Context, the methods return null or store nothing. saveToken still posts
 * its runnable in that case. Writes use apply(), so they are queued and not committed before the
 * method returns. saveLanguage reapplies the locale and recreates the activity only when the
 * stored code changes.
 */
package app.action

import app.handler.DelayedRunnable
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.template.widget.getFieldValue
import java.util.Date

/**
 * SharedPreference에 관한 메소드와 변수 집합체
 * */
internal object AuthPreferences {

    /**
     * 특정 Preference NAME의 SharedPreference 데이터를 가져옴
     * */
    fun getPreferences(
        context: Context?,
        name: String
    ): SharedPreferences? {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context?.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * 유저에 할당된 권한 리스트 가져오기 (재무 관련 권한은 제외)
     *
     * @param context "permission" 설정 파일을 가져오기 위해 필요
     * @return 권한 리스트
     * */
    fun getUserPermissions(context: Context?): HashSet<String>? {
        // Returns null when the context, the file or the "user_config" set is missing. Otherwise
        // it keeps every code not in the finance list below, so {"Voucher", "Timesheet"} becomes
        // {"Timesheet"}. filter and toHashSet build a new set, so changing the result does not
        // touch the stored one.
        return getPreferences(context, "permission")
            ?.getStringSet("user_config", null)
            ?.filter { permissionCode ->
                when (permissionCode ) {
                    "Allocations",
                    "Charges",
                    "Expenses",
                    "InvoiceApplication",
                    "InvoiceList",
                    "InvoiceManagement",
                    "InvoiceNullifyApply",
                    "InvoiceNullifyApproval",
                    "MyPaymentList",
                    "PaymentRegistration",
                    "Voucher",
                    "VoucherPayment",
                    "VoucherReceivable",
                    "VoucherWriteOff",
                    "InternalTransfer",
                    "Invoices",
                    "Receipts",
                    "RedPunchList",
                    "PaymentList",
                    "PayerManagement",
                    "PaymentClaim",
                    "ReimbursementList",
                    "SyncList",
                    "BillApplication",
                    "AllocationList",
                    "BillList",
                    "EmployeesManage",
                    "AllocationSettings",
                    "ParticipatingEntitiesManagement",
                    "ClaimAuditList",
                    "AdvancedPaymentItems",
                    "BillManagement",
                    "AllocationManagement"
                    -> false
                    else -> true
                }
            }
            ?.toHashSet()
    }

    /**
     * refreshToken 저장 .
     *
     * @param refreshToken refreshToken .
     */
    fun saveRefreshToken(context: Context?, refreshToken: String?) {
        // A null or empty token, or a missing context, leaves the stored value unchanged.
        if (refreshToken.isNullOrEmpty() || context == null)
            return
        val sp = context.getSharedPreferences("login", Context.MODE_PRIVATE)
        if (sp != null) {
            sp.edit().putString("refreshToken", refreshToken).apply()
        }
    }

    /**
     * 보내고 받을 수 있는 토큰을 저장 하십시오. .
     *
     * @param type   형식 .
     * @param accessToken 토큰 .
     */
    fun saveToken(context: Context?, type: String?, accessToken: String?) {
        // A null or empty accessToken returns before anything is stored or posted.
        if (TextUtils.isEmpty(accessToken)) {
            return
        }
        // Prefixes the type and falls back to "Bearer": type null with token "abc" gives "Bearer
        // abc", and type "Basic" gives "Basic abc".
        val token =
            "${if (type.isNullOrEmpty()) "Bearer" else type} $accessToken"

        // local login
        context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.let {
            it.edit().putString("token", token).apply()
        }

        // Queues a DelayedRunnable built with 2, the context and the full token on the main
        // thread's looper. It therefore runs later on the main thread, even when called from
        // another thread.
        Handler(Looper.getMainLooper()).post(
            DelayedRunnable(
                2,
                context,
                token
            )
        )
    }

    /**
     * 저장 토큰의 유효 기간 .
     *
     * @param timestamp 유효 시간 .
     */
    fun saveExpirationTime(context: Context?, timestamp: Long) {
        // timestamp counts seconds from now: 3600 becomes now + 3,600,000 ms, stored as an
        // absolute epoch-millisecond value.
        val expirationTime = timestamp * 1000 + Date().time
        context?.getSharedPreferences("login", Context.MODE_PRIVATE)?.let {
            it.edit().putLong("expiration_time", expirationTime).apply()
        }
    }

    /**
     * 로컬 저장소에 저장되어  있는   언어 (Language)  변경사항을 적용
     *
     * @param language 적용할 언어 코드 문자열, 또는 "code" 값을 가진 Map
     */
    fun saveLanguage(context: Context?, language: Any) {
        // Reads the old value first so that the write and the recreate can be skipped when the
        // code is unchanged.
        val previousValue = getPreferences(context, "user_config")?.getString("language", null)
        var changed = false
        context?.getSharedPreferences("user_config", Context.MODE_PRIVATE)?.let {
            with(it.edit()) {
                // Accepts a map with a "code" entry or a bare String. Any other type leaves code
                // null, so nothing is written and changed stays false.
                val code: String? = when (language) {
                    is MutableMap<*, *> -> getFieldValue(language, "code")?.toString()
                    is String -> language
                    else -> null
                }
                if (code != null) {
                    // The same code as stored means no write and no activity restart.
                    if (previousValue == code) {
                        changed = false
                    } else {
                        putString("language", code)
                        changed = true
                    }
                }
                // apply() runs even when nothing was put, which commits an empty edit.
                apply()
            }
        }
        // language가 변경되었다면, 변경사항이 적용 될 수 있도록, activity를 다시 실행함.
        if (changed) {
            (context?.applicationContext as? MainApplication)?.applyLocale()
            // recreate() happens only when the given context is itself the MainActivity. Other
            // contexts only get the locale applied.
            if (context is MainActivity) context.recreate()
        }
    }
}
