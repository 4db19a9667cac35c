package app.gifmaker.model;

/**
 * How often an exported GIF plays: without end, or the number in the name.
 */
public enum LoopCount {
    Forever,
    _1,
    _2,
    _3,
    _5,
    _10,
    _15,
    _20
}
