/*
 * No-argument supplier whose selector picks one of nine results. These are date formats from
 * Gson_templateKt, reflective Method lookups on SQLiteDatabase, Koin helper results, or a new
 * KoinDefaultFactory. The reflective cases swallow every Throwable and return null instead of
 * propagating it.
 */
package com.vallalin.fdwork.template.repo;

import R.p1_2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import e4.ImageLoaderKey;

import g1.LazyMethodCache;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.BundleExtKt;

import app.labels.KoinDefaultFactory;

public final class RepoSupplier implements Function0 {
    public final int selector;

    public RepoSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts as null, so a failed reflective lookup in case 3 or 4 returns null rather than
        // throwing.
        Method method = null;
        switch (this.selector) {
            case 0:
                return Gson_templateKt.createIsoDateFormat();
            case 1:
                return Gson_templateKt.createUtcDateFormat();
            case 2:
                // Only reads the field; this supplier yields null.
                p1_2 local = ImageLoaderKey.localImageLoader;
                return null;
            case 3:
                try {
                    Method threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // setAccessible is applied before the Method is returned, so a later invoke on
                    // it does not fail an access check; if either step throws, method stays null.
                    threadSession.setAccessible(true);
                    method = threadSession;
                } catch (Throwable ignored) {
                }
                return method;
            case 4:
                // Looks up beginTransaction on the class returned by getThreadSession.
                try {
                    // Depends on the Method held by LazyMethodCache.threadSessionMethod. If that
                    // is null, or its return type has no matching four-parameter beginTransaction,
                    // the result is null.
                    Method threadSession = (Method) LazyMethodCache.threadSessionMethod.getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 5:
                return KoinApplicationKt.a();
            case 6:
                return KoinApplicationKt.c();
            case 7:
                return BundleExtKt.a();
            default:
                // Creates a new instance on every call, while the other cases return whatever
                // their helpers or lookups produce.
                return new KoinDefaultFactory();
        }
    }
}
