// Stands in for Play services' app set ID and the device's app set service, which is not rebuilt.
package com.google.android.gms.appset

import com.google.android.gms.tasks.Task
import java.util.UUID

class AppSetIdInfo(@JvmField val id: String)

// A client of the device's service: it answers with an id made once per client.
class AppSetServiceClient : AppSetIdClient {
  /**
   * The id is random per instance, unlike the Play services id, which is per developer.
   */
  private val id = UUID.randomUUID().toString()

  override fun getAppSetIdInfo(): Task<AppSetIdInfo> = Task<AppSetIdInfo>().apply {
    result = AppSetIdInfo(id)
    isComplete = true
  }
}
