// Stands in for Play services' app set ID and the device's app set service, which is not rebuilt.
package com.google.android.gms.appset

import com.google.android.gms.tasks.Task
import java.util.UUID

class AppSetIdInfo(@JvmField val id: String, @JvmField val scope: Int) {
  companion object {
    const val SCOPE_APP = 1
  }
}

// A client of the device's service: it answers with an id made once per client, in the app scope.
class AppSetServiceClient : AppSetIdClient {
  private val id = UUID.randomUUID().toString()

  override fun getAppSetIdInfo(): Task<AppSetIdInfo> = Task<AppSetIdInfo>().apply {
    result = AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP)
    isComplete = true
  }
}
