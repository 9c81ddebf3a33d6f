// Stands in for a Flutter settings channel's configuration.
package fe

// A configuration with its generation number in a.
class m_2(@JvmField val a: Int)
