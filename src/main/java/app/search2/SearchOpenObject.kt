package app.search2

/** What a search result opens, when it names one beside its peer and link. */
interface SearchOpenObject
