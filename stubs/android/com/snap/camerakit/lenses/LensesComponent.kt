// Stand-in for the camera-lens SDK's lenses component (com.snap.camerakit.lenses: LensesComponent, its
// Repository, Processor and events, whenHasFirst, observe). There is no lens catalogue or lens engine: the repository
// answers a query by id with that lens; applying it reports Applied, and FirstFrameProcessed follows once the
// session's processor has an input (frames pass through unchanged). Observers get the events so far, then new ones.
package com.snap.camerakit.lenses

import com.snap.camerakit.PassThroughProcessor
import com.snap.camerakit.common.Consumer
import java.io.Closeable

interface LensesComponent {
    val repository: Repository
    val processor: Processor

    data class Lens(val id: String, val groupId: String)

    interface Repository {
        fun get(criteria: QueryCriteria, onResult: Consumer<Result>)

        sealed class QueryCriteria {
            class ById(val id: String, val groupId: String) : QueryCriteria()
        }

        sealed class Result {
            class Some(val lenses: List<Lens>) : Result()
            object None : Result()
        }
    }

    interface Processor {
        fun apply(lens: Lens)
        fun addObserver(onEvent: Consumer<Event>): Closeable

        sealed class Event {
            class Applied(val lens: Lens) : Event()
            class FirstFrameProcessed(val lens: Lens) : Event()
            object Idle : Event()
        }
    }
}

fun LensesComponent.Repository.Result.whenHasFirst(onLens: (LensesComponent.Lens) -> Unit) {
    if (this is LensesComponent.Repository.Result.Some) lenses.firstOrNull()?.let(onLens)
}

fun LensesComponent.Processor.observe(onEvent: (LensesComponent.Processor.Event) -> Unit): Closeable =
    addObserver { onEvent(it) }

internal class PlainLensesComponent(private val frames: PassThroughProcessor) : LensesComponent, Closeable {

    override val repository = object : LensesComponent.Repository {
        override fun get(criteria: LensesComponent.Repository.QueryCriteria, onResult: Consumer<LensesComponent.Repository.Result>) {
            val result = when (criteria) {
                is LensesComponent.Repository.QueryCriteria.ById ->
                    if (criteria.id.isBlank()) LensesComponent.Repository.Result.None
                    else LensesComponent.Repository.Result.Some(listOf(LensesComponent.Lens(criteria.id, criteria.groupId)))
            }
            onResult.accept(result)
        }
    }

    private val lensProcessor = LensProcessor()
    override val processor: LensesComponent.Processor = lensProcessor

    override fun close() = lensProcessor.clear()

    private inner class LensProcessor : LensesComponent.Processor {
        private val events = mutableListOf<LensesComponent.Processor.Event>()
        private val observers = mutableListOf<Consumer<LensesComponent.Processor.Event>>()

        // FirstFrameProcessed is emitted as soon as the session's processor has an input, without
        // any frame being drawn through a lens, whereas the SDK reports it once the lens has
        // processed its first frame.
        override fun apply(lens: LensesComponent.Lens) {
            synchronized(this) { events.clear() }
            emit(LensesComponent.Processor.Event.Applied(lens))
            frames.onInput { emit(LensesComponent.Processor.Event.FirstFrameProcessed(lens)) }
        }

        override fun addObserver(onEvent: Consumer<LensesComponent.Processor.Event>): Closeable {
            val past = synchronized(this) {
                observers.add(onEvent)
                events.toList()
            }
            past.forEach { onEvent.accept(it) }
            return Closeable { synchronized(this) { observers.remove(onEvent) } }
        }

        private fun emit(event: LensesComponent.Processor.Event) {
            val targets = synchronized(this) {
                events.add(event)
                observers.toList()
            }
            targets.forEach { it.accept(event) }
        }

        fun clear() = synchronized(this) {
            events.clear()
            observers.clear()
        }
    }
}
