/*
 * Stores AIApp's three arguments and its flags so Compose can rerun that one group on its own.
 * invoke ignores the force value it is given. It reuses the stored changed flags with the lowest
 * bit set, and the stored defaults mask unchanged.
 */
package com.dorderio.ai.app

import androidx.compose.runtime.Composer
import com.dorderio.ai.repository.account.AccountRepository
import kotlinx.coroutines.CoroutineScope

/**
 * AIApp's recompose-restart lambda (AIAppKt$AIApp$2 of the compiled app): runs AIApp again with the
 * arguments of its last composition, its changed flags marked forced.
 */
class AIAppRestart(
    private val externalScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val appState: AIAppState?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        AIAppComposables.AIApp(externalScope, accountRepository, appState, composer, changed or 1, defaults)
    }
}
