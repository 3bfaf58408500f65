/*
 * One Runnable class carries an integer kind plus two untyped objects, target and payload, and
 * run() switches on kind. Each branch casts those objects to the types it expects and performs one
 * small deferred action: completing task sources, notifying listeners, starting an animation,
 * cleaning up references, running callables into futures, draining a limited dispatcher, finishing
 * API connections, Rx emissions, activity lifecycle steps and font callbacks. Whoever builds an
 * instance must put the right types in the right slots for its kind, or run() fails with a
 * ClassCastException. Only payload is mutable, and only kind 12 reassigns it, to chain the next
 * task.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Application
import android.app.job.JobParameters
import android.graphics.Typeface
import android.util.Log
import android.view.View
import apimanager.ApiConnection
import apimanager.ApiKey
import apimanager.ApiManager
import cleanup.TrackedReference
import client.ApiClient
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.AccountAccessor
import common.Preconditions
import completion.FutureCompleter
import components.ListProvider
import components.ProvideHolder
import components.ProvideState
import app.coroutines.ConnectionHolder
import consumers.ValueConsumer
import coroutines.CoroutineErrorHandler
import coroutines.ResultSignal
import coroutines.ResultSink
import datasource.DataSourceWatcher
import events.Event
import flow.CallbackRegistry
import fontload.FontRequestHolder
import fonts.FontCallback
import futures.SettableFuture
import insets.CloseCallback
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import languageid.IdentifierHolder
import listeners.ListenerHolder
import listeners.RegisteredListener
import loading.InitialState
import loading.LoadedState
import logging.LogCache
import logging.LoggerCache
import mlkit.TaskException
import providers.Completable
import recreate.ActivityRecreator
import recreate.LifecycleCheckCallbacks
import runtime.PermissionCheck
import rx.Emitter
import rx.EventQueue
import rx.QueuedEvent
import rx.SubscribeSource
import rx.Subscriber
import scheduling.DispatchSupport
import scheduling.LimitedDispatcher
import status.ConnectionResult
import views.ViewHelper
import views.ViewParams

/**
 * kind selects the branch in run(); any value outside 0 to 24 falls to the final branch, which
 * passes target to a ValueConsumer held in payload.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    var payload: Any?,
) : Runnable {

    // Takes the two objects in the opposite order.
    constructor(kind: Int, payload: Any?, target: Any?, swapped: Boolean) : this(kind, target, payload)

    // The params and the callback are not kept.
    constructor(view: View, params: ViewParams, callback: CloseCallback, animator: ValueAnimator) :
        this(3, animator, view)

    /**
     * Kind 4 completes a ProvideHolder once. The state check rejects a second call. Under the
     * holder's lock the waiting callback is taken and cleared, and the state is replaced by the
     * provider. The callback is then invoked after the lock is released.
     */
    private fun provideValue() {
        val holder = payload as ProvideHolder
        val provider = target as Completable
        check(holder.state === ProvideState.INITIAL) { "provide() can be called only once." }
        // Fails when no callback was waiting.
        synchronized(holder) {
            val cb = holder.callback
            holder.callback = null
            holder.state = provider
            cb
        }!!
            .let { (it as ValueConsumer).accept(provider) }
    }

    /**
     * Kind 5: while the list provider has no state, the Completable itself is queued in pending;
     * once state exists, the value is resolved with get() and added to it. Both paths hold the
     * provider's lock, so the null check and the add cannot be split by another thread.
     */
    private fun enqueueValue() {
        val provider = payload as ListProvider
        val value = target as Completable
        synchronized(provider) {
            if (provider.state == null) {
                provider.pending.add(value)
            } else {
                provider.state!!.add(value.get())
            }
        }
    }

    /**
     * The casts to MutableMap and AtomicReference<Thread?> in kinds 0 and 9 are unchecked, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 0: holding the callback's lock, removes the entry for the registry's key from
            // the map reached two registry levels down.
            0 -> synchronized((target as TaskCallback).lock) {
                val registry = (target as TaskCallback).payload as CallbackRegistry
                ((registry.target as CallbackRegistry).target as MutableMap<Any?, Any?>)
                    .remove(registry.key as CompletionSource)
            }
            // Kind 1 reads the task's error under the task's own lock, nested inside the callback
            // lock. The error goes through checkNotNull before the failure listener receives it.
            1 -> synchronized((target as TaskCallback).lock) {
                val listener = (target as TaskCallback).payload as FailureListener
                val task = payload as ResultTask
                val error = synchronized(task.lock) { task.error }
                Preconditions.checkNotNull(error)
                listener.fail(error)
            }
            // Kind 2 is the success counterpart: it hands the task's result() to the listener
            // while holding the callback lock.
            2 -> synchronized((target as TaskCallback).lock) {
                ((target as TaskCallback).payload as SuccessListener).accept((payload as ResultTask).result())
            }
            // Kind 3, built by the view constructor: the view is prepared before the animator is
            // started.
            3 -> {
                ViewHelper.prepare(payload as View)
                (target as ValueAnimator).start()
            }
            4 -> provideValue()
            5 -> enqueueValue()
            6 -> {
                // Kind 6 blocks on the reference queue for as long as the target set is non-empty,
                // running one cleanup action per dequeued reference. An InterruptedException is
                // swallowed, and the loop rechecks the set and waits again.
                val queue = payload as ReferenceQueue<*>
                val list = target as Set<*>
                while (!list.isEmpty()) {
                    try {
                        val reference = queue.remove() as TrackedReference
                        // remove returns false when the reference is no longer in its set. In that
                        // case it is skipped without being cleared and without running its action,
                        // so only the call that actually removes it runs the action.
                        if (!reference.references.remove(reference)) {
                            continue
                        }
                        reference.clear()
                        (reference.action as Runnable).run()
                    } catch (e: InterruptedException) {
                    }
                }
            }
            // Kind 7 runs the callable and moves its outcome into the completion source. A
            // TaskException is passed on unchanged, and any other Exception is wrapped in a
            // TaskException with the cause attached. Errors that are not Exceptions are not caught
            // and propagate out of run().
            7 -> {
                val function = payload as Callable<*>
                val source = target as CompletionSource
                val value = try {
                    function.call()
                } catch (e: TaskException) {
                    source.setException(e)
                    return
                } catch (e: Exception) {
                    source.setException(TaskException("Internal error has occurred when executing ML Kit tasks", e))
                    return
                }
                source.setResult(value)
            }
            // Kind 8 releases one reference on the identifier holder, and the count may not go
            // below zero. When it reaches zero, which must happen on the executor's running
            // thread, c() is called on the identifier, the identifier is dropped and the holder is
            // marked inactive. Example: a count of 2 becomes 1 and only the caches are cleared and
            // the target completed; a count of 1 becomes 0 and also tears down the identifier.
            8 -> {
                val holder = payload as IdentifierHolder
                val decrementAndGet = holder.refCount.decrementAndGet()
                Preconditions.checkState(decrementAndGet >= 0)
                if (decrementAndGet == 0) {
                    val reference = holder.executor.runningThread as AtomicReference<*>
                    Preconditions.checkState(Thread.currentThread() == reference.get())
                    val identifier = holder.identifier
                    if (identifier != null) {
                        identifier.c()
                        holder.identifier = null
                    }
                    holder.active.set(false)
                }
                LoggerCache.entries.clear()
                LogCache.entries.clear()
                (target as CompletionSource).setResult(null)
            }
            // Kind 9 runs the task with the current thread recorded in the check's
            // AtomicReference. getAndSet must find the slot empty, so two runs cannot overlap on
            // one check. Whether the task returns or throws, the slot is cleared and scheduleNext
            // is called. If that cleanup fails after a task failure, its error is attached as
            // suppressed to the original, which is rethrown.
            9 -> {
                val check = payload as PermissionCheck
                Preconditions.checkState(
                    (check.runningThread as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null
                )
                val task = target as Runnable
                try {
                    task.run()
                } catch (th: Throwable) {
                    try {
                        (check.runningThread as AtomicReference<Thread?>).set(null)
                        check.scheduleNext()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                (check.runningThread as AtomicReference<Thread?>).set(null)
                check.scheduleNext()
            }
            10 -> {
                // Kind 10 resumes the sink with Unit for the given signal through
                // resumeUndispatched.
                val resultSignal = payload as ResultSignal
                (target as ResultSink).resumeUndispatched(resultSignal, Unit)
            }
            // Kind 11 reports the job as finished to JobScheduler with needsReschedule false, so
            // the job is not rescheduled.
            11 -> {
                JobInfoSchedulerService.c
                (payload as JobInfoSchedulerService).jobFinished(target as JobParameters, false)
            }
            12 -> {
                // Keeps draining tasks; after 16 of them it hands itself back to the dispatcher when one is needed.
                var count = 0
                var limited: LimitedDispatcher
                do {
                    // A throwing task is handed to the coroutine error handler, so one failure
                    // does not stop the drain loop.
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        CoroutineErrorHandler.handleException(EmptyCoroutineContext, th)
                    }
                    limited = target as LimitedDispatcher
                    // A null from obtainTask ends the run without redispatching. Otherwise the
                    // next task replaces payload, so this same runnable executes it.
                    payload = limited.obtainTask() ?: return
                } while (++count < 16 || !DispatchSupport.isDispatchNeeded(limited.dispatcher, limited))
                DispatchSupport.dispatch(limited.dispatcher, limited, this)
            }
            // Kind 13 applies a connection result only if the manager still holds a connection for
            // the holder's api key. Error code 0 marks the holder connected and fetches the remote
            // service. When sign-in is required, the fetch uses the stored accessor and scopes,
            // and is skipped if there is no accessor. Otherwise it uses no account and the
            // client's default scopes. Any nonzero code is forwarded to onConnectionFailed.
            13 -> {
                val holder = target as ConnectionHolder
                val connection = (holder.manager as ApiManager).connections[holder.apiKey as ApiKey] as ApiConnection?
                if (connection != null) {
                    val result = payload as ConnectionResult
                    if (result.errorCode == 0) {
                        holder.connected = true
                        val client = holder.client as ApiClient
                        if (client.requiresSignIn()) {
                            if (holder.connected) {
                                val accessor = holder.accountAccessor as AccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, holder.scopes as Set<*>)
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.defaultScopes())
                            } catch (e: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                                client.disconnect("Failed to get service from broker.")
                                connection.onConnectionFailed(ConnectionResult(10), null)
                            }
                        }
                    } else {
                        connection.onConnectionFailed(result, null)
                    }
                }
            }
            // Kind 14 runs the callable into the completer's future. If trySet fails, the
            // IllegalStateException raised inside the try is caught by the general Exception
            // handler and passed to completer.fail. A CancellationException cancels the future; if
            // the future was already complete, the IllegalStateException thrown from the catch
            // escapes run().
            14 -> {
                val completer = payload as FutureCompleter
                val future = completer.future as SettableFuture
                try {
                    val result = (target as Callable<*>).call()
                    if (!future.trySet(result)) {
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                    return
                } catch (e: CancellationException) {
                    if (future.tryCancel()) {
                        return
                    }
                    throw IllegalStateException("Cannot cancel a completed task.")
                } catch (e2: Exception) {
                    completer.fail(e2)
                    return
                }
            }
            15 -> {
                val callbacks = payload as LifecycleCheckCallbacks
                // Kind 15: target is nullable, so the current activity can be set to null here.
                callbacks.currentActivity = target
            }
            16 -> {
                val application = payload as Application
                val callbacks = target as LifecycleCheckCallbacks
                // Kind 16 detaches these callbacks, so the application sends them no further
                // activity lifecycle events.
                application.unregisterActivityLifecycleCallbacks(callbacks)
            }
            17 -> {
                // Only the plain failure to stop the activity is rethrown.
                val method = try {
                    ActivityRecreator.stopWithReason
                } catch (e2: RuntimeException) {
                    // The exact class comparison excludes subclasses of RuntimeException. Those,
                    // and messages that do not match, end the step silently, while other
                    // throwables are logged first.
                    if (e2.javaClass == RuntimeException::class.java && e2.message != null &&
                        e2.message!!.startsWith("Unable to stop")
                    ) {
                        throw e2
                    }
                    return
                } catch (th4: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th4)
                    return
                }
                val target2 = target
                val payload2 = payload
                try {
                    // When the stop method taking a reason is available, it is invoked with the
                    // fixed reason string. Otherwise the form without a reason is invoked on the
                    // same payload with target and false.
                    if (method != null) {
                        method.invoke(payload2, target2, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.stopMethod.invoke(payload2, target2, false)
                    }
                } catch (e4: RuntimeException) {
                    if (e4.javaClass == RuntimeException::class.java && e4.message != null &&
                        e4.message!!.startsWith("Unable to stop")
                    ) {
                        throw e4
                    }
                } catch (th5: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th5)
                }
            }
            // Kind 18 delivers the error downstream and disposes the worker even if onError
            // throws.
            18 -> {
                val emitter = target as Emitter
                try {
                    emitter.downstream.onError(payload as Throwable)
                } finally {
                    emitter.worker.dispose()
                }
            }
            // Kind 19 forwards payload to onNext as it is, including null.
            19 -> (target as Emitter).downstream.onNext(payload)
            20 -> {
                val source = target as SubscribeSource
                // Kind 20 subscribes the given subscriber to the wrapped source.
                source.source.subscribe(payload as Subscriber)
            }
            21 -> {
                val eventQueue = target as EventQueue
                val event = QueuedEvent(payload as Event, false)
                // Kind 21 always queues the event first. drain runs only when tryEnter succeeds;
                // otherwise the event is left in pending.
                val pending = eventQueue.pending
                pending.offer(event)
                if (eventQueue.tryEnter()) {
                    eventQueue.drain()
                }
            }
            22 -> {
                val watcher = payload as DataSourceWatcher
                val state = watcher.state
                // Kind 22 moves the watcher's state from initial to loaded and leaves any other
                // state unchanged.
                if (state.value == InitialState.INSTANCE) {
                    state.updateState(null, LoadedState.INSTANCE)
                }
            }
            23 -> {
                val listener = payload as RegisteredListener
                // Kind 23 flags the listener as removed before taking it out of the holder's list.
                listener.removed = true
                (target as ListenerHolder).listeners.remove(listener)
            }
            24 -> {
                val holder = payload as FontRequestHolder
                // Kind 24 passes the retrieved typeface to the font callback; when there is no
                // callback, nothing happens.
                val callback = holder.callback as FontCallback?
                callback?.onFontRetrieved(target as Typeface)
            }
            else -> (payload as ValueConsumer).accept(target)
        }
    }
}
