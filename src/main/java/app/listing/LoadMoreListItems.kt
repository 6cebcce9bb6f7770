package app.listing

/** The next page of a list asked for (PageCollector's list kind, when the last visible index passes its threshold). */
object LoadMoreListItems
