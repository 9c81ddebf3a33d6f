// Stands in for a wait's listener.
package kd

interface a_2 {
  fun onWaitFinished()
}
