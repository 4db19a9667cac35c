package app.texture

/**
 * Pairs the queue that calls are posted on (a main-thread Handler for the image player) with the
 * object that answers them (the player view), so a renderer on another thread can reach the view
 * on its own thread.
 */
class CallHolder(@JvmField val queue: Any, @JvmField val runner: Any)
