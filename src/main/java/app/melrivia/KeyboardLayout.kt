/*
 * Builds a keyboard layout from an XML resource using a pull parser. The constructor sets 1/10 of
 * the display width as the default key size, then loadKeyboard walks the tags in order. A Keyboard
 * tag resets the defaults, Row tags become rows, and Key tags become keys placed at a running x,y.
 * End tags advance x by each key's gap plus width and y by each row's height, giving totalWidth as
 * the widest row and totalHeight as the sum of the row heights.
 */
package app.melrivia

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.inputmethodservice.Keyboard
import android.util.DisplayMetrics
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import util.GlUtils

/**
 * Keyboard layout parsed from an XML resource into rows and keys.
 */
class KeyboardLayout(
	context: Context,
	xmlLayoutResId: Int,
	inputType: Int
) {
	var mode: Int = 1
	val displayWidth: Int
	var totalWidth: Int = 0
	var totalHeight: Int = 0
	var defaultHorizontalGap: Int = 0
	var defaultWidth: Int = 0
	var defaultHeight: Int = 0
	var keyboardPadding: Int = 0
	val rows: ArrayList<CreditCountdownTimer> = ArrayList<CreditCountdownTimer>()
	val keys: ArrayList<KeyboardKey> = ArrayList<KeyboardKey>()

	init {
		this.mode = inputType

		val metrics: DisplayMetrics = context.resources.displayMetrics
		this.displayWidth = metrics.widthPixels
		// For example, a 1080 px wide display gives 108 px keys until a Keyboard tag overrides the
		// defaults.
		this.defaultWidth = (displayWidth / 10)
		this.defaultHeight = (displayWidth / 10)

		val parser: XmlResourceParser = context.resources.getXml(xmlLayoutResId)
		// The finally block closes the parser even if loading throws.
		try {
			this.loadKeyboard(context, parser)
		} finally {
			parser.close()
		}
	}

	private fun loadKeyboard(context: Context, parser: XmlResourceParser) {
		var inKey = false
		var inRow = false
		var x = 0
		var y = 0
		var row: CreditCountdownTimer? = null
		var key: KeyboardKey? = null

		val res: Resources = context.resources
		try {
			while (true) {
				val event = parser.next()
				if (event == XmlPullParser.END_DOCUMENT) break
				when (event) {
					XmlPullParser.START_TAG -> {
						val tag = parser.name
						if (tag != null) {
							when (tag) {
								"Row" -> {
									inRow = true
									// x restarts at each row while y keeps accumulating, so rows
									// stack vertically.
									x = 0
									row = parseRow(res, parser)
									rows.add(row)
								}
								"Key" -> {
									inKey = true
									// A Key tag before any Row makes requireNotNull throw, and the
									// outer catch then ends parsing.
									key = parseKey(res, requireNotNull(row), x, y, parser)
									keys.add(key)
									// This check sees the code after parseKey may have replaced it
									// with the label's first character. For example, mode 3 gives
									// the search icon.
									if (key.code == Keyboard.KEYCODE_DONE) {
										// The done key's icon depends on the keyboard mode
										val iconDrawable = when (this.mode) {
											2 -> R.drawable.ic_keyboard_action_go
											3 -> R.drawable.ic_keyboard_action_search
											4 -> R.drawable.ic_keyboard_action_send
											5 -> R.drawable.ic_keyboard_action_go
											else -> R.drawable.ic_keyboard_action_enter
										}
										key.icon = context.resources
											.getDrawable(iconDrawable, context.theme)
									}
									(requireNotNull(row).keys as ArrayList<KeyboardKey>).add(key)
								}
								"Keyboard" -> {
									val a: TypedArray = res.obtainAttributes(
										Xml.asAttributeSet(parser),
										EditOption.keyboardAttributes
									)
									this.defaultWidth = GlUtils.getDimensionOrFraction(
										a,
										1,
										displayWidth,
										(displayWidth / 10)
									)
									// The default height always comes from the dimen resource, not
									// from the XML.
									this.defaultHeight = res.getDimension(R.dimen.keyboard_key_height).toInt()
									this.defaultHorizontalGap = GlUtils.getDimensionOrFraction(
										a,
										0,
										displayWidth,
										0
									)

									a.recycle()
								}
							}
						}
					}
					XmlPullParser.END_TAG -> {
						// inKey is tested first, so a Key end tag never moves y. For example, with
						// gap 10 and width 108 starting at x 0, the next key starts from 118.
						if (inKey) {
							x += requireNotNull(key!!).keyGap + requireNotNull(key!!).keyWidth
							if (x > totalWidth) totalWidth = x
							inKey = false
						} else if (inRow) {
							y += requireNotNull(row).height
							inRow = false
						}
					}
				}
			}
		} catch (e: Exception) {
			// Parsing stops at the first malformed element; what was read so far is kept.
		}
		// Set even after a parse failure, so it covers only the rows read so far.
		totalHeight = y
	}

	fun parseRow(res: Resources, xmlParser: XmlResourceParser): CreditCountdownTimer {
		val key = CreditCountdownTimer()
		key.keys = ArrayList<KeyboardKey>()
		key.keyboard = this
		val a: TypedArray = res.obtainAttributes(Xml.asAttributeSet(xmlParser), EditOption.keyboardAttributes)

		var keyWidth: Int = GlUtils.getDimensionOrFraction(a, 1, displayWidth, defaultWidth)

		key.width = keyWidth
		// Row height ignores the XML and always uses the dimen resource.
		key.height = res.getDimension(R.dimen.keyboard_key_height).toInt()

		key.gap = GlUtils.getDimensionOrFraction(a, 0, displayWidth, defaultHorizontalGap)
		a.recycle()

		return key
	}

	companion object {
		@JvmStatic
		fun parseKey(res: Resources, parent: CreditCountdownTimer, extras: Int, height: Int, xmlParser: XmlResourceParser): KeyboardKey {
			val key = KeyboardKey(parent)
			key.x = extras
			key.y = height

			val a: TypedArray = res.obtainAttributes(Xml.asAttributeSet(xmlParser), EditOption.keyboardAttributes)
			val keyboardWidth = key.keyboard.displayWidth
			val defaultKeyWidth = parent.width

			var keyGap = parent.gap
			key.keyWidth = GlUtils.getDimensionOrFraction(a, 1, keyboardWidth, defaultKeyWidth)
			key.keyHeight = parent.height
			key.keyGap = GlUtils.getDimensionOrFraction(a, 0, keyboardWidth, keyGap)
			// key.x is its left edge after its own gap. For example, at running x 118 with gap 10
			// the key sits at 128.
			key.x += key.keyGap
			a.recycle()
			val a1: TypedArray = res.obtainAttributes(Xml.asAttributeSet(xmlParser), EditOption.keyAttributes)
			key.code = a1.getInt(0, 0)
			key.hint = a1.getText(5)
			key.popupResId = a1.getResourceId(6, 0)
			key.isSticky = a1.getBoolean(1, false)
			key.edgeFlags = a1.getInt(2, 0)
			key.icon = a1.getDrawable(3)

			if (key.icon != null) {
				// Bounds are set to the icon's intrinsic size, since a Drawable draws nothing
				// until it has bounds.
				key.icon!!.setBounds(0, 0, requireNotNull(key.icon).intrinsicWidth, requireNotNull(key.icon).intrinsicHeight)
			}
			key.label = a1.getText(4) ?: ""
			a1.getString(7)

			// A non-empty label overrides the XML code with its first character, for example label
			// "a" gives 97, except for mode-change and shift keys.
			if (key.label.length > 0 && key.code != Keyboard.KEYCODE_MODE_CHANGE && key.code != Keyboard.KEYCODE_SHIFT) {
				key.code = key.label[0].code
			}
			a1.recycle()

			return key
		}
	}
}
