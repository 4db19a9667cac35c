// Stand-in for Paging's held page positions (paging-runtime not served here): the slots in use.
package paging

class Stash(val slots: List<Int>)
