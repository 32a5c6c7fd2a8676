package com.dorderio.ai.testing

import com.dorderio.communicatorai.BuildConfig
import java.io.Closeable
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The backend stand-in (stubs/backend/server.py) on a free loopback port, for one test: start()
 * launches it and points the app at it (BuildConfig.BASE_URL_PROPERTY); close() stops it and
 * clears the property. `requests` holds the request lines it has logged so far.
 */
class Backend private constructor(args: List<String>) : Closeable {
    /**
     * Copy-on-write, because the reader thread appends while tests iterate the list.
     */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    // Port 0: the server binds a free port itself and prints it, so no other process can take the
    // port between choosing it and binding it. It stops when this JVM's end closes its stdin.
    private val process: Process = ProcessBuilder(listOf("python3", SCRIPT.path, "--port", "0", "--exit-with-stdin") + args)
        .redirectErrorStream(true).start()

    /** Stops the stand-in at once when the JVM exits without close() (a failed class rule, a killed run). */
    private val stopAtExit = Thread { process.destroyForcibly() }.also { Runtime.getRuntime().addShutdownHook(it) }

    val baseUrl: String

    init {
        var listening: String? = null
        val ready = CountDownLatch(1)
        Thread {
            // Reads until the process's output ends; the thread is a daemon, so it never holds the
            // JVM open.
            process.inputStream.bufferedReader().forEachLine { line ->
                if (line.startsWith("listening on ")) {
                    listening = line.removePrefix("listening on ")
                    ready.countDown()
                } else requests += line
            }
        }.apply { isDaemon = true }.start()
        // Fails if the server has not printed its address within 15 s.
        check(ready.await(15, TimeUnit.SECONDS)) { "the backend stand-in did not start" }
        baseUrl = listening!!
        System.setProperty(BuildConfig.BASE_URL_PROPERTY, baseUrl)
    }

    /** Waits up to timeoutMillis for a logged request line that contains text; returns it. */
    fun awaitRequest(text: String, timeoutMillis: Long = 5_000): String {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Returns the earliest matching line, so a line logged before the wait began also
            // counts.
            requests.firstOrNull { text in it }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no request with \"$text\" in $requests")
    }

    override fun close() {
        // The property is cleared first, so nothing new is pointed at a server that is stopping.
        // The shutdown hook is removed last, once the process is down or 5 s have passed.
        System.clearProperty(BuildConfig.BASE_URL_PROPERTY)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
        Runtime.getRuntime().removeShutdownHook(stopAtExit)
    }

    companion object {
        val SCRIPT = File("stubs/backend/server.py").absoluteFile

        /** Starts the stand-in; args go to server.py (e.g. "--token-ttl", "1"). */
        fun start(vararg args: String) = Backend(args.toList())
    }
}
