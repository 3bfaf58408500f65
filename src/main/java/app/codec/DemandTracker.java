/*
 * Adjusts a shared AtomicLong demand counter with clamped arithmetic, where Long.MAX_VALUE stands
 * for unbounded and is never changed; the abstract members are left to subclasses.
 */
package app.codec;

import android.text.InputFilter;

import java.util.concurrent.atomic.AtomicLong;

import support.CheckBoxDrawDimens;

public abstract class DemandTracker {

    public static void addCapped(AtomicLong requested, long n) {
        long r;
        long u;
        // Retries whenever another thread changes the value between get and compareAndSet.
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return;
            }
            u = r + n;
            // A sum past Long.MAX_VALUE wraps negative; for example, MAX_VALUE - 1 plus 5 lands
            // here.
            if (u < 0) {
                // keep pegged at max
                u = Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(r, u));
    }

    public static void subtractCapped(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return;
            }
            u = r - n;
            // Subtracting more than is left gets reported, then the value clamps; for example, 3
            // minus 5 stores 0.
            if (u < 0) {
                ItemCache.report(new IllegalStateException(CheckBoxDrawDimens.concat(u, "More produced than requested: ")));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
    }

    public abstract InputFilter[] updateFilters(InputFilter[] filters);

    public abstract void setEnabledState(boolean enabled);

    public abstract void setActiveState(boolean active);
}
