package alert

/**
 * An alert on screen, drawn by BasicModalDialog (common/component) or AuthModalDialog.
 *
 * Confirm runs dismiss, then [onConfirm] (a retry, or what follows a success). [confirmButtonTextRes]
 * is the confirm label's string id (null: "OK"). [singleAction] hides the dismiss ("Cancel") button,
 * for alerts that only acknowledge (errors, success).
 */
data class AlertState(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val confirmButtonTextRes: Int? = null,
    @JvmField val onConfirm: (() -> Unit)? = null,
    @JvmField val singleAction: Boolean = false,
)
