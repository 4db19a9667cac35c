// Stand-in for a job block under another name: the same as a Function0.
package jobs

typealias JobBlock = Function0<Any?>
