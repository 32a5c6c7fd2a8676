/*
 * Builds the subscription store. SubOfferScreen collects SubOfferViewModel state and keeps the URL
 * of any open web page in saved state. It passes view-model actions into
 * SubscriptionOfferScreenContent, then layers the loader, web page and alert on top and watches
 * dismiss to leave. SubscriptionOfferScreenContent lays out a scrolling header, title, product
 * cards (or a spinner while the list is empty) and bonuses, with a back bar and a continue panel
 * pinned over them. StoreScreen only maps the navigation callbacks onto SubOfferScreen.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.billingclient.api.BillingClient
import com.dorderio.ai.common.component.FullscreenCommonLoader
import com.dorderio.ai.common.component.SplitColoredBackground
import com.dorderio.ai.common.component.BasicModalDialog
import com.dorderio.ai.common.component.CustomRoundedButton
import com.dorderio.ai.common.defaultShadow
import com.dorderio.ai.feature.account.view.component.SimpleNavBar
import com.dorderio.ai.feature.account.view.component.TermsAndPolicy
import com.dorderio.ai.feature.account.view.component.WebPage
import com.dorderio.ai.feature.store.model.StoreProduct
import com.dorderio.ai.feature.store.view.component.StoreHeaderDecoration
import com.dorderio.ai.feature.store.view.component.SubscriptionBonuses
import com.dorderio.ai.feature.store.view.component.SubscriptionProductCard
import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import com.dorderio.ai.feature.store.vm.SubOfferViewState
import billing.oneTimeOffer
import billing.subscriptionInfo
import app.resources.Drawables
import app.resources.Strings
import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles

/**
 * Store screen for the subscription offer. It wires view-model state and actions into the
 * stateless content and overlays the loader, web page and alerts.
 */
@Composable
fun SubOfferScreen(
    model: SubOfferViewModel = hiltViewModel(),
    onAuthRequired: () -> Unit,
    onBackPressed: () -> Unit,
    popUpSubscriptionOffer: () -> Unit
) {

    // The apps-link action uses this handler, so that link opens outside the in-app web view,
    // unlike the terms and privacy pages.
    val uriHandler = LocalUriHandler.current
    // When Continue is tapped, this context goes to model.purchase along with onAuthRequired.
    val context = LocalContext.current
    // State is collected with the lifecycle, so updates stop arriving while the screen is below
    // STARTED.
    val viewState = model.uiState.collectAsStateWithLifecycle()
    // URL of the page currently shown in the in-app web view, null when hidden
    val showWebPage = rememberSaveable { mutableStateOf<String?>(null) }
    // Keyed on model only, so the lambda keeps the context and onAuthRequired seen when this model
    // first composed; later values of either are not picked up.
    val purchaseAction: () -> Unit = remember(model) {
        { model.purchase(context, onAuthRequired) }
    }
    // Keyed on model only, so the uriHandler captured in the first composition with this model is
    // the one used.
    val dorderioAppsAction: () -> Unit = remember(model) {
        { uriHandler.openUri("https://apps.example") }
    }


    // The Box fills the screen and paints the background colour before any child draws. Later
    // children cover earlier ones.
    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.background)
    ){
        // Drawn first, this sits under the content and receives the same background colour as the
        // Box.
        SplitColoredBackground(AppColors.background)

        // Terms and privacy taps only store a URL string; the web page below composes once that
        // string is non-null. A product tap forwards its id to model.selectProduct, and Continue
        // runs purchaseAction.
        SubscriptionOfferScreenContent(
            viewState = viewState.value,
            onTosClicked = remember(showWebPage) {
                { showWebPage.value = "https://legal.example/terms" }
            },
            onPrivacyPolicyClicked = remember(showWebPage) {
                { showWebPage.value = "https://legal.example/privacy" }
            },
            onDorderioAppsClicked = dorderioAppsAction,
            onOptionSelected = { model.selectProduct(it) },
            onSubmitClicked = purchaseAction,
            onBackPressed= onBackPressed
        )

        // Covers the content but sits under any open web page or alert, which are drawn later.
        if(viewState.value.showLoader) FullscreenCommonLoader()

        // Drawn after the content and loader, so the web page covers both. The URL is kept in
        // rememberSaveable, so an open page survives configuration changes.
        showWebPage.value?.run {
            // Going back from the page sets the URL to null. On the next composition the page is
            // removed and the store shows again.
            WebPage(
                url = this,
                onBackPressed = remember(showWebPage) {
                    { showWebPage.value = null }
                }
            )
        }

        // The dialog stays up while alert is non-null; dismissing it asks the model to clear
        // alert.
        viewState.value.alert?.run {
            // this@run is the AlertState itself, handed to the dialog as its content.
            BasicModalDialog(this@run) { model.dismissAlert() }
        }


        // Runs once when dismiss turns true, not on every recomposition.
        LaunchedEffect(viewState.value.dismiss) {
            // The effect restarts whenever dismiss changes, and it checks the flag again inside. A
            // change back to false does nothing; only a true value pops the offer.
            if (viewState.value.dismiss) popUpSubscriptionOffer()
        }
    }




}

/**
 * Stateless layout of the offer: a scrolling product list with a back bar pinned to the top and
 * the continue panel pinned to the bottom. Every action goes out through the callbacks.
 */
@Composable
fun SubscriptionOfferScreenContent(
    viewState: SubOfferViewState,
    onTosClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onDorderioAppsClicked: () -> Unit,
    onOptionSelected: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onBackPressed: () -> Unit

){
    // Children draw in order: the scrolling content first, then the nav bar and bottom panel on
    // top of it. The 160 dp bottom padding on the content column lets its last items scroll clear
    // of the fixed bottom panel.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Main content
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Placed first in the scrolling column, the header scrolls away with the content while
            // the nav bar stays fixed above it.
            StoreHeaderDecoration()

            // Content section
            Column(
                modifier = Modifier
                    .background(AppColors.surface)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 160.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {

                // The padding sits inside fillMaxWidth, so the centred title spans the full inner
                // width and starts 2dp below the header.
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                    text = stringResource(Strings.unlimited_access),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.display(),
                )

                // The subtitle is centred the same way as the title, 8dp below it, in the
                // secondary body style.
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                    text = stringResource(Strings.store_front_subtitle),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.bodySecondary(),
                )

                // A fixed 24dp gap separates the subtitle from whichever composes next, the cards
                // or the spinner.
                Spacer(Modifier.height(24.dp))

                // Pricing cards
                val products = viewState.subscriptionProducts

                // An empty list is treated as still loading and shows a spinner instead of the
                // cards.
                if(products.isNotEmpty()){
                    // Bottom alignment lines up the card bottoms when the cards differ in height.
                    // spacedBy with a centre alignment keeps 8dp gaps and centres the group if the
                    // cards do not fill the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.spacedBy(8.dp,Alignment.CenterHorizontally)
                    ) {

                        // Cards follow the order of subscriptionProducts. With two products in a
                        // row 360dp wide, each card gets (360 − 8) / 2 = 176dp.
                        for (product in products) {

                            // Any product id other than the weekly one is labeled annually.
                            val titleRes = when(product.productId){
                                StoreProduct.SubscriptionWeekly.productId-> Strings.weekly
                                else-> Strings.annually
                            }

                            // Only "subs" products read the subscription price; every other type
                            // reads the one-time offer. A missing price gives an empty price, not
                            // a hidden card.
                            val price = if(product.productType == BillingClient.ProductType.SUBS)
                                product.subscriptionInfo()?.formattedPrice ?: ""
                            else
                                product.oneTimeOffer()?.formattedPrice ?: ""

                            // Selection is matched by product id, so no card is highlighted until
                            // selectedProductId matches a listed product.
                            val isSelected = viewState.selectedProductId == product.productId
                            // The weekly product is the one always flagged popular.
                            val isPopular = StoreProduct.SubscriptionWeekly.productId == product.productId


                            // Equal weights split the row evenly, whatever the number of products.
                            SubscriptionProductCard(
                                modifier = Modifier.weight(1f),
                                titleRes = titleRes,
                                price = price,
                                selected = isSelected,
                                popular = isPopular,
                                onOptionClicked = {onOptionSelected(product.productId)}
                            )
                        }
                    }
                }
                else {
                    // Padding after width reserves 34dp above and 28dp below the spinner, giving
                    // the loading state vertical room where the cards will appear.
                    CircularProgressIndicator(
                        color = AppColors.loader,
                        modifier = Modifier
                            .width(48.dp)
                            .padding(top = 34.dp,bottom = 28.dp)
                    )
                }
                // The bonuses show whether or not the products have loaded. Their apps link runs
                // dorderioAppsAction from SubOfferScreen.
                SubscriptionBonuses(onDorderioAppsClicked)
            }
        }
        // Aligned to the top and padded for the status bar, so it floats over the scrolling
        // header.
        SimpleNavBar(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .statusBarsPadding()
                .align(Alignment.TopCenter),
            iconRes = Drawables.ic_chevron_down,
            tint = AppColors.surface,
            onBackPressed = onBackPressed
        )

        // Bottom section with continue button
        Column(
            modifier = Modifier
                .defaultShadow(clipShape = RoundedCornerShape(24.dp,24.dp,0.dp,0.dp))
                .background(AppColors.surface)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A tap runs onSubmitClicked, which is purchaseAction, which calls
            // model.purchase(context, onAuthRequired) with the values captured when the model
            // first composed.
            CustomRoundedButton(modifier = Modifier.padding(top = 16.dp),
                labelRes = Strings.action_continue,
                onClick = onSubmitClicked
            )

            // The note sits under the button with 8dp above and below, and its colour overrides
            // the caption style with the secondary text colour.
            Text(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp,bottom = 8.dp),
                text = stringResource(Strings.use_on_any_device),
                textAlign = TextAlign.Center,
                style = AppTextStyles.captionSecondary().copy(color = AppColors2.textSecondary)
            )

            // The terms and policy links open inside the app: each callback sets showWebPage in
            // SubOfferScreen to its URL, and WebPage then covers the store.
            TermsAndPolicy(
                onTermsClick = onTosClicked,
                onPolicyClick = onPrivacyPolicyClicked,
            )
        }
    }
}

/** The store as the navigation opens it ("offer"), with the view model of its back-stack entry. */
@Composable
fun StoreScreen(
    onSubscribeClicked: () -> Unit,
    onDismissSubscribe: () -> Unit,
    onSubscribeFinished: () -> Unit,
) = SubOfferScreen(
    onAuthRequired = onSubscribeClicked,
    onBackPressed = onDismissSubscribe,
    popUpSubscriptionOffer = onSubscribeFinished,
)
