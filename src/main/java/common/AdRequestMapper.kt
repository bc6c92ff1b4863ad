/*
 * Declares AdRequestMapper, a class with no members and no behaviour.
 */
package common

class AdRequestMapper
