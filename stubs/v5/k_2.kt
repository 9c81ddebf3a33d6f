// Stands in for Play services' API exception.
package v5

import com.google.android.gms.common.api.Status

// An exception carrying a Status.
class k_2(@JvmField val a: Status) : Exception("${a.statusCode}: ${a.statusMessage}")
