/*
 * Declares YandexAdRequestCreator, a class with no members and no behaviour.
 */
package common

class YandexAdRequestCreator
