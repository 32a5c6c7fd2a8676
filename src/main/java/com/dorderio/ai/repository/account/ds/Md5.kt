/*
 * Hashes strings for the account data source. runCatching turns a failure into null instead of
 * throwing.
 */
package com.dorderio.ai.repository.account.ds

import java.security.MessageDigest

/**
 * The MD5 digest of the UTF-8 bytes as 32 lower-case hex digits (device ids, password hashes);
 * null when the platform has no MD5.
 */
fun String.md5(): String? = runCatching {
    // "%02x" keeps leading zeros, so every byte gives exactly two digits.
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}.getOrNull()
