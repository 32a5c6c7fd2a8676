/*
 * Records that storage permission was asked for, then opens the system prompt for write access
 * through the given launcher.
 */
package com.dorderio.ai.feature.generation.view.screen

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import com.dorderio.ai.feature.generation.vm.GenerationViewModel

internal class GenerationScreenImagePermission(
    private val viewModel: GenerationViewModel,
    private val resultLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        // The request is marked before launching because the launcher returns at once and reports
        // the user's answer only later.
        viewModel.markStoragePermissionRequested()
        resultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
