// Stand-in for the outside library Anko commons (org.jetbrains.anko, not served by any registry reached here):
// doAsync runs a block on a background thread, uiThread posts a block to the main thread. Only what this app calls.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val receiver: T)

private val backgroundExecutor = Executors.newCachedThreadPool()

/** Runs task off the main thread; an exception it throws ends up in the returned Future. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(this)
    return backgroundExecutor.submit<Unit> { context.task() }
}

/** Posts f to the main thread, with the receiver doAsync was called on. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    Handler(Looper.getMainLooper()).post { f(receiver) }
}
