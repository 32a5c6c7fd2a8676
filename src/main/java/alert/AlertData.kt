package alert

/** The name home's SubmitPrompt uses for an [AlertState]. */
typealias AlertData = AlertState
