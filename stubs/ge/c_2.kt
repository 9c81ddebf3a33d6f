// Stands in for a Flutter message channel's reply.
package ge

interface c_2 {
  fun reply(reply: Any?)
}
