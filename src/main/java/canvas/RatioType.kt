package canvas

/** The groups of canvas ratios, in the order of the ratio page's tabs; [_name] is the tab title. */
enum class RatioType(val _name: String) {
    General("General"),
    Social("Social"),
}
