package com.dorderio.ai.start

import com.dorderio.communicatorai.BuildConfig
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The backend stand-in (stubs/backend/server.py) run on a free port of this machine, with the app's
 * base URL pointed at it and its request log ("METHOD /path?query -> status ...") kept.
 */
class BackendStandIn private constructor(private val process: Process, val baseUrl: String) {
    private val lines = CopyOnWriteArrayList<String>()

    val log: List<String> get() = lines.toList()

    /** Waits up to timeoutMs for a log line that matches, and returns it (null if none came). */
    fun awaitLine(timeoutMs: Long, matches: (String) -> Boolean): String? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            lines.firstOrNull(matches)?.let { return it }
            Thread.sleep(50)
        }
        return lines.firstOrNull(matches)
    }

    fun stop() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }

    companion object {
        /** Starts the server and sets the base-URL setting (BuildConfig.BASE_URL_PROPERTY) to it. */
        fun start(): BackendStandIn {
            val script = File("stubs/backend/server.py")
            val process = ProcessBuilder("python3", script.path, "--port", "0")
                .redirectErrorStream(true)
                .start()
            val reader = process.inputStream.bufferedReader()
            val first = reader.readLine() ?: error("the backend stand-in did not start")
            val url = Regex("listening on (\\S+)").find(first)?.groupValues?.get(1)
                ?: error("the backend stand-in said: $first")
            val backend = BackendStandIn(process, url)
            thread(isDaemon = true, name = "backend-log") { reader.forEachLine { backend.lines += it } }
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            System.setProperty(BuildConfig.BASE_URL_PROPERTY, url)
            return backend
        }
    }
}
