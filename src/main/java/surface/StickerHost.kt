package surface

/**
 * The screen that hosts the player view and is told of touches on its stickers (the editor
 * activity): the sticker view reaches it through the player view's onFrameTouchListener.
 */
interface StickerHost
