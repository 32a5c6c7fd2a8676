package network

/**
 * Body type of the calls whose reply carries no data: Retrofit reads it as Unit and drops the
 * body, so a successful reply gives CallSuccess(Unit).
 */
typealias NoResult = Unit
