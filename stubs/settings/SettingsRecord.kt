// Stand-in for a SafeParcelable record of an outside library under a minified name (settings.SettingsRecord),
// nested in results.ResultDetail: the same bundle record as configs.ConfigRecord.
package settings

typealias SettingsRecord = configs.ConfigRecord
