/*
 * Common base type for the show detail actions such as OnRetryClick and OnSeasonChanged; it
 * declares no members.
 */
package app.showdetail;

public abstract class ShowDetailAction {}
