// Stand-in for the minified kind of a callable member in Kotlin's reflection metadata.
package Lf

enum class c_2 { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }
