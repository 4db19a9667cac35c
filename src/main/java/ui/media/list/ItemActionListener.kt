package ui.media.list

/** The item action listener, under the name the media list fragment implements it by. */
typealias ItemActionListener<T> = listener.ItemActionListener<T>
