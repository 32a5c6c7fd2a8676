package network

/**
 * Body type of the calls whose reply carries no data (the reply is an empty JSON object), so a
 * successful reply gives CallSuccess.
 */
class NoResult
