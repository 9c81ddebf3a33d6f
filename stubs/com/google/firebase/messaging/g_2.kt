// Stands in for the queue of Flutter settings configurations.
package com.google.firebase.messaging

import fe.m_2
import java.util.concurrent.ConcurrentLinkedQueue

class g_2 {
  @JvmField
  val sentQueue = ConcurrentLinkedQueue<m_2>()
}
