// Stands in for Sentry's logger and its levels.
package io.sentry

enum class s3_2 { ERROR }

interface ILogger {
  fun j(level: s3_2, throwable: Throwable?, message: String, vararg args: Any?)
}
