package export

import app.export.ExportFormat

/** The settings an export was made with: the file format it wrote. */
class ExportSettings(@JvmField val format: ExportFormat)
