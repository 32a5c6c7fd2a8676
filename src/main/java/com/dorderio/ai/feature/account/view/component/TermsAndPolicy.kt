/*
 * Renders a legal notice whose terms and privacy-policy phrases are coloured links carrying string
 * annotations; a tap resolves the annotation at its character offset and calls the matching
 * callback.
 */
package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.resources.Strings
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles
import java.util.Locale

@Composable
fun TermsAndPolicy(
    modifier: Modifier = Modifier,
    capitalizeTerms: Boolean = false,
    onTermsClick: () -> Unit,
    onPolicyClick: () -> Unit
) {
    // With capitalizeTerms, the first character is title-cased in the root locale, so a lowercase
    // first letter becomes uppercase whatever the device language.
    val terms = stringResource(Strings.policy_terms_of_service)
        .let { if (capitalizeTerms) it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } else it }
    val policy = stringResource(Strings.policy_privacy_policy)
    val textColor = AppColors.text
    val linkColor = AppColors2.link
    val annotatedString = buildAnnotatedString {
        // The lead-in sentence appears only in the non-capitalized form, so otherwise the terms
        // link starts the text.
        if (!capitalizeTerms) {
            withStyle(SpanStyle(color = textColor)) {
                append(stringResource(Strings.policy_by_continuing_you_agree_to))
            }
        }
        pushStringAnnotation(terms, terms)
        withStyle(SpanStyle(color = linkColor)) {
            append(terms)
        }
        pop()
        withStyle(SpanStyle(color = textColor)) {
            append(" ${stringResource(Strings.policy_and)} ")
        }
        pushStringAnnotation(policy, policy)
        withStyle(SpanStyle(color = linkColor)) {
            append(policy)
        }
        withStyle(SpanStyle(color = textColor)) {
            append(".")
        }
        // Popped after the trailing period, so a tap on the period also falls inside the policy
        // annotation and fires onPolicyClick.
        pop()
    }
    val clickableStyle = AppTextStyles.caption().copy(color = textColor, textAlign = TextAlign.Center)
    val onClick: (Int) -> Unit = remember(annotatedString, terms, onTermsClick, policy, onPolicyClick) {
        { offset ->
            // The annotation tag is the clicked link's own text
            val tag = annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.tag
            // Offsets with no annotation yield a null tag, which matches neither branch, so taps
            // on plain text do nothing.
            when (tag) {
                terms -> onTermsClick()
                policy -> onPolicyClick()
            }
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = clickableStyle,
        onClick = onClick
    )
}
