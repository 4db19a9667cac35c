// Stand-in for Play measurement's minified event batcher of the upload controller.
package measurement

class EventBatcher(controller: UploadController) : ControllerPart(controller, 3)
