package backgrounddata

import common.ClickOwner
import pattern.PatternData

/** One entry of the background pattern list: the pattern image it tiles. */
class PatternOption(val data: PatternData) : ClickOwner
