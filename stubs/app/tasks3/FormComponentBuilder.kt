// Stand-in for the consent SDK's minified builder of a form's object graph: hands out the component
// that the form graph is built from.
package app.tasks3

class FormComponentBuilder(@JvmField val parent: ConsentComponent)
