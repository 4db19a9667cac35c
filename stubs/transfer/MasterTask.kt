// Stand-in for a minified transfer task that hands files to its sub-tasks.
package transfer

class MasterTask(val name: String)
