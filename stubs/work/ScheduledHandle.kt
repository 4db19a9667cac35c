// Stand-in for a minified scheduled-work handle, as a factory hands it to its dispatcher.
package work

interface ScheduledHandle
