// Stand-in for Firebase's component description under a second name: the same class as components.Component.
package components

typealias ComponentSpec = Component
