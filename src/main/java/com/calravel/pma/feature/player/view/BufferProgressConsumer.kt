/*
 * Each emitted item advances a shared counter by step and shows the prior counter value divided by
 * count as the circular buffer progress.
 */
package com.calravel.pma.feature.player.view

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

internal class BufferProgressConsumer<T>(
    private val p: AtomicInteger,
    private val step: Int,
    private val count: Int,
    private val fragment: PlayerControlFragment,
) : Consumer<T> {
    override fun accept(t: T) {
        // Items that are not Numbers throw ClassCastException here.
        accept((t as Number).toLong())
    }

    fun accept(t: Long) {
        // getAndAdd yields the pre-step value, so step 10 and count 100 show 0, 0.1, 0.2.
        val f = p.getAndAdd(step).toFloat() / count
        fragment.expanded.holoCircularBufferProgress.setProgress(f)
    }
}
