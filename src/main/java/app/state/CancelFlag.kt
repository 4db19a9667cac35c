package app.state

/** The flag a running task checks to stop early, shared with the screen that can cancel it. */
typealias CancelFlag = app.holders.BooleanHolder
