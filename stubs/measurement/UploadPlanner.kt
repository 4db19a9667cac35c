// Stand-in for Play measurement's minified upload planner of the upload controller.
package measurement

class UploadPlanner(controller: UploadController) : ControllerPart(controller, 4)
