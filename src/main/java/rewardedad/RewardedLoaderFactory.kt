/*
 * Declares a class with no members, constructor parameters or behaviour.
 */
package rewardedad

class RewardedLoaderFactory
