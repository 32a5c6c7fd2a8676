// Stand-in for guard.runtime.hooks.ActivityGuard, an outside runtime hook (anti-tamper or
// instrumentation) that MainComposeActivity attaches to itself first thing in onCreate. No
// registry serves it and nothing in the tree says what it does, so this stand-in accepts the
// activity and does nothing, letting onCreate run on.
package guard.runtime.hooks

import android.app.Activity

object ActivityGuard {
    fun attach(activity: Activity) {
    }
}
