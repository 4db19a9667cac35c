// Stand-in for Firestore's document type (model.MutableDocument.DocumentType), not served here.
package model

enum class DocType { INVALID, FOUND_DOCUMENT, NO_DOCUMENT, UNKNOWN_DOCUMENT }
