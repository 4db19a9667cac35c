// Stand-in for the minified name G0_2 of androidx.recyclerview.widget.RecyclerView.ViewHolder:
// callers build holders on it and hand it where a RecyclerView holder is expected.
package androidx.recyclerview.widget

typealias G0_2 = RecyclerView.ViewHolder
