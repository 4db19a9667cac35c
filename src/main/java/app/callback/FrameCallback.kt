package app.callback

/**
 * Ties a capture renderer to the renderer it captures for: [target] is that renderer, [kind] the
 * role it has (22: the sticker canvas that owns the capture renderer).
 */
class FrameCallback(val kind: Int, val target: Any)
