/*
 * Marker interface extending Marker with no members of its own.
 */
package unnamed

interface ExtendedDao : Marker
