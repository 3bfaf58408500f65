/*
 * Static helpers for bounds arithmetic and for draining queued stream events to a listener;
 * drainLoop polls a CallbackRegistry, asks checkTerminated whether to stop, and hands items to
 * DrainState.accept, using pending as a missed-work counter.
 */
package app.codec;

import args.ArgumentChecks;
import callbacks.CallbackRegistry;
import disposal.DisposableHandle;
import drain.DrainState;
import queues.ClearableQueue;
import streams.StreamListener;

public abstract class RangeUtils
{
    /**
     * Caps count by the elements left after off, never below zero: off 7, count 5, size 10 gives
     * min(3, 5) = 3; off 12 gives 0; a negative count comes back unchanged.
     */
    public static final int clampCount(int off, int count, int size) {
        return Math.min(Math.max(0, size - off), count);
    }

    /**
     * Validates copying count items between two arrays: offsets and count non-negative, each
     * offset plus count within its array, e.g. offset 2, count 3 passes for length 5 but fails for
     * 4.
     */
    public static final void checkRange(final int offset, final int otherLength, final int otherOffset, final int count, final int length) {
        ArgumentChecks.check(count >= 0, "count (%d) ! >= 0", count);
        ArgumentChecks.check(offset >= 0, "offset (%d) ! >= 0", offset);
        ArgumentChecks.check(otherOffset >= 0, "otherOffset (%d) ! >= 0", otherOffset);
        ArgumentChecks.check(offset + count <= length, "offset (%d) + count (%d) ! <= %d", offset, count, length);
        ArgumentChecks.check(otherOffset + count <= otherLength, "otherOffset (%d) + count (%d) ! <= %d", otherOffset, count, otherLength);
    }

    /**
     * Cancellation wins and clears the queue; once done, a stored error is reported with the queue
     * cleared even if items remain, and completion only when empty; true exactly when one of these
     * fires.
     */
    public static boolean checkTerminated(final boolean done, final boolean empty, final StreamListener listener, final ClearableQueue queue, final DisposableHandle handle, final DrainState state) {
        if (state.cancelled) {
            queue.clear();
            handle.dispose();
            return true;
        }
        if (done) {
            final Throwable error;
            if ((error = state.error) != null) {
                queue.clear();
                if (handle != null) {
                    handle.dispose();
                }
                listener.onError(error);
                return true;
            }
            if (empty) {
                if (handle != null) {
                    handle.dispose();
                }
                listener.onComplete();
                return true;
            }
        }
        return false;
    }

    public static void drainLoop(final CallbackRegistry callbackRegistry, final StreamListener listener, final DisposableHandle handle, final DrainState state) {
        // i is the work this pass accounts for; once the queue runs dry it is subtracted from
        // pending, and the loop exits only at 0, e.g. pending 3 gives i 2, one more pass, then 2 -
        // 2 = 0.
        int i = 1;
        while (true) {
            final boolean done = state.done;
            final boolean empty = callbackRegistry.isEmpty();
            if (checkTerminated(done, empty, listener, callbackRegistry, handle, state)) {
                return;
            }
            while (true) {
                // done is read before poll, so termination is judged on the done value seen before
                // the queue turned up empty.
                final boolean innerDone = state.done;
                final Object poll = callbackRegistry.poll();
                final boolean drained = poll == null;
                if (checkTerminated(innerDone, drained, listener, callbackRegistry, handle, state)) {
                    return;
                }
                if (drained) {
                    i = state.pending.addAndGet(-i);
                    if (i == 0) {
                        return;
                    }
                    break;
                }
                else {
                    state.accept(listener, poll);
                }
            }
        }
    }
}
