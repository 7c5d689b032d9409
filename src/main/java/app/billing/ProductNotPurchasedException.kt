/*
 * An Exception subclass that carries only its message.
 */
package app.billing

class ProductNotPurchasedException(message: String) : Exception(message)
