package credits

/**
 * The stored balance: current credits, the highest count seen, and the low-credits flag.
 */
data class Credits(
    val current: Long,
    val max: Long,
    val isLow: Boolean,
)
