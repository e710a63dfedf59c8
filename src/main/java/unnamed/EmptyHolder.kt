/*
 * Declares only a private class that has no members.
 */
package unnamed

private class EmptyHolder
