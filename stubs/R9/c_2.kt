// Stand-in for the minified name R9.c of Glide's Transition (how a loaded image comes into view),
// under the name the app gives that role: transition.ImageTransition.
package R9

typealias c_2 = transition.ImageTransition
