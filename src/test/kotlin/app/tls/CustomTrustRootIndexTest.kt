/*
 * Wraps the JVM's default trust manager in OneAnchor and hands CustomTrustRootIndex that manager
 * together with its reflected lookup method. The test then checks that a matching certificate
 * yields itself and any other yields null.
 */
package app.tls

import java.security.KeyStore
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The chain cleaner's lookup through a trust manager's reflective findTrustAnchorByIssuerAndSignature. */
class CustomTrustRootIndexTest {
    /** A trust manager that knows one anchor, and answers null for any other issuer, as Android's does. */
    class OneAnchor(private val platform: X509TrustManager, private val anchor: X509Certificate) : X509TrustManager by platform {
        /**
         * Matches by certificate equality and builds the anchor without name constraints.
         */
        fun findTrustAnchorByIssuerAndSignature(cert: X509Certificate): TrustAnchor? =
            if (cert == anchor) TrustAnchor(anchor, null) else null
    }

    @Test
    fun knownIssuerGivesItsAnchorAndAnUnknownOneGivesNull() {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
        val platform = factory.trustManagers.single() as X509TrustManager
        // Destructuring needs at least two accepted issuers in the default store; with fewer,
        // component2 throws.
        val (known, unknown) = platform.acceptedIssuers
        val lookup = OneAnchor::class.java.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate::class.java)
        val index = CustomTrustRootIndex(OneAnchor(platform, known), lookup)
        // assertSame demands the very certificate object the anchor holds, not an equal copy.
        assertSame(known, index.findByIssuerAndSignature(known))
        assertNull(index.findByIssuerAndSignature(unknown))
    }
}
