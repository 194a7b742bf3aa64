package app.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Ticks every period on the main thread between start and stop, calling its subscribers; reset
 * counts the ticks from zero again, cancel also drops the subscribers.
 */
class ElapsedTimer(private val period: Long, private val unit: TimeUnit) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<() -> Unit>()
    private var running = false
    var ticks = 0L
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            ticks++
            subscribers.toList().forEach { it() }
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(listener: () -> Unit) {
        subscribers.add(listener)
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun reset() {
        ticks = 0
    }

    fun cancel() {
        stop()
        subscribers.clear()
    }
}
