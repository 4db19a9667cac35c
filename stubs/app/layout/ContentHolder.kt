// Stand-in for an outside holder under a minified name (app.layout.ContentHolder): the content it
// holds, read by TaskRunnable kind 19.
package app.layout

class ContentHolder(@JvmField val content: Any?)
