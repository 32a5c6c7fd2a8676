/*
 * Dumps the current screen for the start run. textNodes walks the unmerged semantics tree depth
 * first and renders each node's text-like properties as one line. draw paints the content view
 * into an ARGB bitmap, and write saves both under one name.
 */
package com.dorderio.ai.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import java.io.File

/**
 * What the screen shows: the text nodes of the Compose semantics tree (texts, field contents,
 * content descriptions, one per line, indented by depth), and a PNG drawn from the content view
 * (captureToImage does not finish under Robolectric).
 */
object ScreenDump {
    fun textNodes(rule: ComposeTestRule): List<String> {
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode, depth: Int) {
            val config = node.config
            val parts = ArrayList<String>()
            config.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field \"$it\"" }
            config.getOrNull(SemanticsProperties.Text)?.let { texts -> texts.forEach { parts += "\"$it\"" } }
            // Content descriptions are bracketed and roles parenthesised, so the kind of each part
            // stays readable.
            config.getOrNull(SemanticsProperties.ContentDescription)?.let { d -> d.forEach { parts += "[$it]" } }
            config.getOrNull(SemanticsProperties.Role)?.let { parts += "($it)" }
            if (config.getOrNull(SemanticsProperties.Selected) == true) parts += "(selected)"
            // Nodes with nothing to show add no line, but their children still go one level
            // deeper, so indentation follows tree depth.
            if (parts.isNotEmpty()) out += "  ".repeat(depth) + parts.joinToString(" ")
            node.children.forEach { walk(it, depth + 1) }
        }
        // The unmerged tree keeps the texts of children that merged semantics would fold into
        // their parent.
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode(), 0)
        return out
    }

    /** The activity's content view drawn into a bitmap. */
    fun draw(activity: Activity): Bitmap {
        val view = activity.findViewById<View>(android.R.id.content)
        // The bitmap takes the view's laid-out size, so the view must already be measured.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun screenshot(activity: Activity, file: File) {
        val bitmap = draw(activity)
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Writes name.txt and name.png under dir and returns the text nodes. */
    fun write(rule: ComposeTestRule, activity: Activity, dir: File, name: String): List<String> {
        val nodes = textNodes(rule)
        dir.mkdirs()
        // One node per line, ending with a newline.
        File(dir, "$name.txt").writeText(nodes.joinToString("\n", postfix = "\n"))
        screenshot(activity, File(dir, "$name.png"))
        return nodes
    }
}
