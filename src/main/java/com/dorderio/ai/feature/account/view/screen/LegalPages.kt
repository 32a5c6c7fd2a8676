/*
 * Holds the two legal page addresses that the sign-up screen opens in its web page overlay.
 */
package com.dorderio.ai.feature.account.view.screen

// The pages the terms and privacy links open in WebPage.
const val TOS_PAGE = "https://company.example/legal/terms-of-service/?app=1"
const val PRIVACY_POLICY_LINK = "https://company.example/legal/privacy-policy/?app=1"
