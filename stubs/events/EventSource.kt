// Stand-in for an outside event source under a minified name (events.EventSource): where a
// component's events come from; MultiRoleDelegate takes one without keeping it.
package events

interface EventSource
