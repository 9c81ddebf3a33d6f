// Stands in for Play services' status.
package com.google.android.gms.common.api

import android.app.PendingIntent

/**
 * Drops the intent and connection result, which the Play services Status keeps.
 */
class Status(
  @JvmField val statusCode: Int,
  @JvmField val statusMessage: String?,
  @Suppress("UNUSED_PARAMETER") pendingIntent: PendingIntent?,
  @Suppress("UNUSED_PARAMETER") connectionResult: Any?
)
