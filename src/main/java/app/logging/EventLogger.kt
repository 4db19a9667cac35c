package app.logging

/**
 * The app events logger. Its crash guard key is this class: while the guard has it disabled, no
 * event is sent.
 */
class EventLogger
