package common

/**
 * What one registration of logging.Logger.addListener hands the log calls of its priorities:
 * a message, a throwable, or both.
 */
class LogListener(
    @JvmField val onMessage: (String) -> Unit,
    @JvmField val onThrowable: (Throwable) -> Unit,
    @JvmField val onLog: (String, Throwable) -> Unit,
)
