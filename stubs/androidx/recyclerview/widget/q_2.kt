// Stand-in for the minified name q_2 of androidx.recyclerview.widget.SimpleItemAnimator: the real class.
package androidx.recyclerview.widget

typealias q_2 = SimpleItemAnimator
