// Stands in for a Flutter settings channel's configuration.
package fe

class m_2(@JvmField val generationNumber: Int)
