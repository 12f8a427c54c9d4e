/*
 * Sends each pending URL through the reporter's OkHttp client, one at a time, with a one-second
 * pause after each. When a call completes without throwing, its URL is removed from the reporter's
 * shared eventsQueue under that queue's lock. When a call throws, the URL stays in eventsQueue and
 * only a log line records it. Every URL leaves pendingUrls however its send ends.
 */
package valvovia.od0

import java.io.IOException

import kotlinx.coroutines.delay

import valvovia.adtasks.concatFour

import tv.alnera.vitrinaevents.legacyAnalytics.LegacyMediascopeReporter
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.closeAll

class QueuedEventSender(private val pendingUrls: ArrayList<String>, private val reporter: LegacyMediascopeReporter) {
    suspend fun run() {
        val iterator = pendingUrls.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            try {
                val call = reporter.okHttpClient.newCall(reporter.getRequest(next))
                // execute() blocks the current thread until the response arrives.
                val execute = call.execute()
                execute.use {
                    // OkHttp counts codes 200–299 as successful; both branches only log.
                    if (execute.isSuccessful) {
                        LogD.d("vitrinaEventsLMR", "sendEvent -> Success; url: $next")
                    } else {
                        LogD.d("vitrinaEventsLMR", "sendEvent -> isNotSuccessful; url: $next")
                    }
                    closeAll(call, execute)
                }
                // Only a delivered event leaves the reporter's queue
                synchronized(reporter.eventsQueue) {
                    reporter.eventsQueue.remove(next)
                }
            } catch (io: IOException) {
                LogD.d("vitrinaEventsLMR", concatFour("sendEvent -> IOException = ", io.message, ", повторно добавлен в очередь url: ", next))
            } catch (e: Exception) {
                LogD.d("vitrinaEventsLMR", concatFour("sendEvent -> Exception = ", e.message, "; url: ", next))
            }
            // This runs for failed URLs too, so this list never retries them.
            iterator.remove()
            // delay is cancellable, so cancelling the coroutine stops the loop here.
            delay(1000L)
        }
    }
}
