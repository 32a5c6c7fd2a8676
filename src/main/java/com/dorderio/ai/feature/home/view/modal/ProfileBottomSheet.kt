/*
 * Shows a modal sheet with a title and either two signed-in rows or a single sign-in row. Each row
 * carries a ProfileAction value, which travels back through onAction when the row is tapped.
 */
package com.dorderio.ai.feature.home.view.modal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import app.resources.Strings
import com.dorderio.ai.common.component.BottomSheetItem
import com.dorderio.ai.feature.home.model.ProfileAction
import theme.AppTextStyles

/**
 * The profile sheet: sign in for a guest, sign out and delete account for a signed-in person.
 * Every row and the dismissal report through onAction, null meaning the sheet was dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileBottomSheet(
    isSignedIn: Boolean,
    onAction: (ProfileAction?) -> Unit
) {
    // BottomSheetItem returns its value as Any?, so this adapter casts it to ProfileAction?. Every
    // row below passes a ProfileAction, so the cast always matches here.
    val onItemClick: (Any?) -> Unit = { onAction(it as ProfileAction?) }
    ModalBottomSheet(
        onDismissRequest = { onAction(null) },
        dragHandle = ProfileBottomSheetDragHandle
    ) {
        // navigationBarsPadding keeps the last row above the system navigation bar, and the extra
        // 16dp adds space beneath it.
        Column(modifier = Modifier.navigationBarsPadding().padding(bottom = 16.dp)) {
            Text(
                text = stringResource(Strings.profile_settings),
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                style = AppTextStyles.title()
            )
            // Exactly one branch composes, so a guest never sees sign out or delete account, and a
            // signed-in person never sees sign in.
            if (isSignedIn) {
                BottomSheetItem(icon = Drawables.ic_logout, text = Strings.log_out, value = ProfileAction.SignOut, onClick = onItemClick)
                BottomSheetItem(icon = Drawables.ic_delete_account, text = Strings.delete_account, value = ProfileAction.DeleteAccount, onClick = onItemClick)
            } else {
                BottomSheetItem(icon = Drawables.ic_log_in, text = Strings.log_in, value = ProfileAction.SignIn, onClick = onItemClick)
            }
        }
    }
}
