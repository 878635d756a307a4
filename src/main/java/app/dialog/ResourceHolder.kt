/*
 * Holds no state; its constructor parameter is not kept as a property.
 */
package app.dialog

import app.booking.StringResources

class ResourceHolder(resourceManager: StringResources) {
}
