package callbacks

/**
 * Carries the frame list's adapter to the long-click listeners of its frames ([kind] 10), which
 * start dragging the frame and mark the frames of its type.
 */
class GradientItemHolder(val kind: Int, val adapter: Any)
