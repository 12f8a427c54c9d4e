package alnera.ru.ctv

/** A problem to show on request: the channel was not found (404) or is not allowed here (403). */
class ProblemContainer(val isNotFound: Boolean)
