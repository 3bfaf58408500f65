/*
 * Returns a ColorStateList for a resource id in three steps: it checks a shared cache grouped by
 * Resources and Theme, then inflates the resource's XML, and last falls back to
 * Resources.getColorStateList. The cache is read and written under ColorCache.lock, while
 * resolving and inflating run outside the lock. Only lists built from XML are stored.
 */
package app.codec;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import drawables.DrawableManager;
import res.CacheEntry;
import res.CacheKey;
import res.ColorCache;
import res.ColorInflater;

import java.util.WeakHashMap;

public abstract class ColorStateListLoader {
    public static ColorStateList loadColorStateList(Context context, int resId) {
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();
        CacheKey key = new CacheKey(resources, theme);
        ColorStateList csl = null;
        ColorStateList cached = null;
        synchronized (ColorCache.lock) {
            SparseArray entries = (SparseArray) ColorCache.caches.get(key);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = (CacheEntry) entries.get(resId);
                if (entry != null) {
                    // a cached entry is only valid for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        // A mismatched entry is dropped so that the freshly built list appended
                        // below replaces it.
                        entries.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // One TypedValue is reused per thread, so concurrent callers never share it.
        ThreadLocal<TypedValue> threadLocalTypedValue = ColorCache.tempValue;
        TypedValue typedValue = threadLocalTypedValue.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocalTypedValue.set(typedValue);
        }
        resources.getValue(resId, typedValue, true);
        // plain color values are left to the framework, anything else is inflated from XML
        if ((typedValue.type < 28 || typedValue.type > 31)) {
            XmlResourceParser parser = resources.getXml(resId);
            try {
                csl = ColorInflater.inflate(resources, parser, theme);
            } catch (Exception e) {
                // The error is logged and swallowed, so csl stays null and the framework path
                // below handles it.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (csl != null) {
            synchronized (ColorCache.lock) {
                WeakHashMap caches = ColorCache.caches;
                // The map is read again under this lock, because the first lookup happened in a
                // separate locked section.
                SparseArray entries = (SparseArray) caches.get(key);
                if (entries == null) {
                    entries = new SparseArray<>();
                    caches.put(key, entries);
                }
                // Storing the configuration and theme lets the lookup above reject this entry once
                // either changes.
                entries.append(resId, new CacheEntry(csl, key.resources.getConfiguration(), theme));
            }
        } else {
            // Plain colors and failed inflations come from the framework and are not cached.
            csl = resources.getColorStateList(resId, theme);
        }
        return csl;
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return DrawableManager.getInstance().loadDrawable(context, resId);
    }
}
