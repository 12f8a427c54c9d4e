/*
 * Runs the application pipeline for one server call, plus two helpers that emit an empty list or
 * null into a flow collector. Failures are handled by their type, and the request body is drained
 * afterwards in every case.
 */
package valvovia.vitrina

import io.ktor.server.application.ApplicationCall
import io.ktor.server.engine.handleFailure
import io.ktor.server.logging.mdcProvider
import io.ktor.util.cio.ChannelIOException
import io.ktor.util.debug.initContextInDebugMode
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.pipeline.execute
import io.ktor.utils.io.discard
import kotlinx.coroutines.flow.FlowCollector
import org.slf4j.LoggerFactory

object EnginePipelineLambda {

    suspend fun PipelineContext<Unit, ApplicationCall>.runPipeline() {
        try {
            // The inner try handles failures, and the outer finally still drains the body even if
            // logging or handleFailure throws.
            try {
                val application = context.application
                val call = context
                initContextInDebugMode {
                    application.execute(call)
                }
            } catch (cause: ChannelIOException) {
                // Channel I/O failures are only logged, with the call's MDC applied, and never go
                // through handleFailure.
                context.application.mdcProvider.withMDCBlock(context) {
                    LoggerFactory.getLogger(context.javaClass).error("Failed to respond", cause)
                }
            } catch (cause: Throwable) {
                handleFailure(context, cause)
            }
        } finally {
            // Drain the rest of the request body; failures while draining are ignored
            try {
                context.request.receiveChannel().discard()
            } catch (ignored: Throwable) {
            }
        }
    }

    suspend fun <T> emitEmptyList(collector: FlowCollector<List<T>>) {
        collector.emit(emptyList())
    }

    suspend fun <T> emitNull(collector: FlowCollector<T?>) {
        collector.emit(null)
    }
}
