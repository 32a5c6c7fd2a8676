package com.dorderio.ai.repository.store

import logging.AppLogger

/** The purchase collectors' log line (debug priority). */
internal fun log(message: String) = AppLogger.log(message)
