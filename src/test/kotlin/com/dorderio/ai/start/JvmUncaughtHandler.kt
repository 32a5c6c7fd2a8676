/*
 * Installs a default uncaught-exception handler at the start of the test run, so Crashlytics has a
 * handler to chain to. The handler prints the thread name and the stack trace.
 */
package com.dorderio.ai.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler a process has on Android. Crashlytics
 * (started in Dorderio.onCreate) chains to that handler, and calls System.exit(1) when there is
 * none, which here ends the whole test JVM. This handler does what the JVM does without one:
 * prints the exception and lets the thread end. Registered for surefire in pom.xml.
 */
class JvmUncaughtHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Only when none is set, so a handler already in place is kept.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }
}
