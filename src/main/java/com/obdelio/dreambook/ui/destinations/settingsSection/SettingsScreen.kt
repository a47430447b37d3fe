/*
 * Builds the settings screen in Compose: a premium card, four action rows, and a footer with the
 * app version and a developer link. The public SettingsScreen turns a RootNavigator into three
 * navigation callbacks. It passes them, with a SettingsViewModel, to a private overload that lays
 * out the Scaffold. That overload reads premiumIsActive and account from the model and hands them
 * to PremiumButton and the account row. Rating and sharing instead start activities directly,
 * using intents built once with remember, and the top bar shrinks its title as the scroll behavior
 * reports collapse.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.destinations.destinations.AuthorizationBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.ContactsBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumScreenDestination
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.navGraphs.SettingsSectionNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The store listing link for this app's package is used twice: as the target of the rating intent
 * and as the plain text sent by the share intent.
 */
private const val GooglePlayAddress = "https://play.google.com/store/apps/details?id=com.obdelio.dreambook"

/**
 * This is the navigation entry point. The ViewModel defaults to one supplied by Hilt, and each
 * callback wraps a single rootNavigator.navigate call, so the private overload below never touches
 * the navigator.
 */
@SettingsSectionNavGraph(start = true)
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
) {
    SettingsScreen(
        model,
        navigateToPremiumScreen = { rootNavigator.navigate(PremiumScreenDestination) },
        navigateToContactsBottomSheet = { rootNavigator.navigate(ContactsBottomSheetDestination) },
        navigateToAuthorizationBottomSheet = {
            rootNavigator.navigate(AuthorizationBottomSheetDestination)
        }
    )
}

/**
 * Lays out the screen from top to bottom. Rows appear in the order they are written, and the
 * single weighted spacer decides where the footer sits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsScreen(
    model: SettingsViewModel,
    navigateToPremiumScreen: () -> Unit,
    navigateToContactsBottomSheet: () -> Unit,
    navigateToAuthorizationBottomSheet: () -> Unit
) {
    // With exit-until-collapsed, the bar collapses as content scrolls up and expands again only
    // when the content is back at its top. Its nestedScrollConnection is attached to the Scaffold
    // below so that scroll events reach it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val context = LocalContext.current
    // remember keeps one Intent across recompositions instead of building a new one on every pass.
    // ACTION_VIEW on the store link is resolved by the system to an app that can open it.
    val intentGooglePlay =
        remember { Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayAddress)) }
    // ACTION_SEND with type text/plain and EXTRA_TEXT hands the store link to an app that accepts
    // shared plain text. It is also remembered, so it is built only once.
    val intentShareApp = remember {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, GooglePlayAddress)
            type = "text/plain"
        }
    }

    Scaffold(
        modifier = Modifier
            .background(DreamBookTheme.colors.bg)
            .statusBarsPadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { SettingsTopAppBar(scrollBehavior) },
        backgroundColor = DreamBookTheme.colors.bg
    ) {
        // it is the Scaffold's inner padding, which reserves space for the top bar so the premium
        // card is not drawn beneath it.
        Column(modifier = Modifier.padding(it)) {
            PremiumButton(navigateToPremiumScreen, model.premiumIsActive)

            Spacer(modifier = Modifier.height(16.dp))

            // Only this row gets an account, so only it can show the email subtitle. Tapping it
            // opens the authorization sheet whether or not an account is present.
            DefaultButton(
                icon = R.drawable.ic_account,
                functionName = R.string.account_settings,
                account = model.account,
                onClick = navigateToAuthorizationBottomSheet
            )

            DefaultButton(
                icon = R.drawable.ic_support,
                functionName = R.string.write_in_support,
                onClick = navigateToContactsBottomSheet

            )

            // This row and the share row below launch activities straight from the current Context
            // rather than going through the navigator.
            DefaultButton(
                icon = R.drawable.ic_star,
                functionName = R.string.estimate_application,
                onClick = { context.startActivity(intentGooglePlay) }
            )

            DefaultButton(
                icon = R.drawable.ic_share,
                functionName = R.string.share_application,
                onClick = { context.startActivity(intentShareApp) }
            )

            // The weighted spacer takes whatever height the rows leave and pushes the version
            // footer toward the bottom. When little room is left, it shrinks toward zero.
            Spacer(modifier = Modifier.weight(1f))

            InfoAboutDevelopersCompany()

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * A medium app bar whose title size follows collapsedFraction: 0 gives 34sp, 0.5 gives 34 − 8.5 =
 * 25.5sp, and 1 gives 17sp. Reading the fraction during composition makes the title recompose
 * while the bar collapses.
 */
@Composable
@ExperimentalMaterial3Api
private fun SettingsTopAppBar(scrollBehavior: TopAppBarScrollBehavior) {
    // Title shrinks from 34sp to 17sp as the app bar collapses
    val titleSize = (34 - (17 * scrollBehavior.state.collapsedFraction)).sp
    // Both container colors are transparent, so the bar never changes tint on scroll and the
    // themed background set on the Scaffold shows through.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
        titleContentColor = DreamBookTheme.colors.primary
    )
    MediumTopAppBar(
        title = {
            androidx.compose.material3.Text(
                text = stringResource(R.string.settings),
                style = DreamBookTheme.textStyles.head.copy(fontSize = titleSize)
            )
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * A single tappable settings row: an icon and a one-line label, plus a fainter one-line email
 * below when account has an email. Long text ends in an ellipsis.
 */
@Composable
private fun DefaultButton(
    icon: Int,
    functionName: Int,
    account: GoogleSignInAccount? = null,
    onClick: () -> Unit
) {
    // The interaction source is remembered so that press state survives recomposition, and the
    // bounded ripple keeps the effect inside the row.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)

    // clickable comes before padding, so the whole padded area reacts to taps, not just the icon
    // and text.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            )
            .padding(vertical = 22.dp, horizontal = 20.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = DreamBookTheme.colors.accent,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(
                text = stringResource(functionName),
                color = DreamBookTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DreamBookTheme.textStyles.body
            )
            // A null account and an account with a null email both hide the subtitle and its
            // spacer, so those rows keep a single line of text.
            if (account?.email != null) {
                Spacer(modifier = Modifier.height(4.dp))
                // email is read a second time here, so the elvis operator gives an empty string
                // rather than null if that read returns null.
                Text(
                    text = account.email ?: "",
                    color = DreamBookTheme.colors.primary.copy(alpha = 0.5f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DreamBookTheme.textStyles.BStext2
                )
            }
        }
    }
}

/**
 * A premium card with two layouts chosen by premiumIsActive. When inactive, the description is
 * capped at 188dp and a filled pill sits at the right end. When active, the description takes its
 * natural width and an arrow follows it, with no pill. Every tappable part calls
 * navigateToPremiumScreen.
 */
@Composable
fun PremiumButton(
    navigateToPremiumScreen: () -> Unit,
    premiumIsActive: Boolean
) {
    // Modifier order matters here: clip comes before background and clickable, so both the tint
    // and the ripple get the rounded corners. The 107dp minimum height lets the card grow taller
    // if its text wraps.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 107.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(DreamBookTheme.colors.accent.copy(alpha = 0.1f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = navigateToPremiumScreen
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Color.Unspecified as the tint draws the moon drawable in its own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_moon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    Text(
                        text = stringResource(R.string.premium_eng).uppercase(),
                        color = DreamBookTheme.colors.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 23.sp
                    )
                }

                Spacer(modifier = Modifier.height(7.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Keyed on premiumIsActive, so the modifier is rebuilt only when the flag
                    // flips. false gives the 188dp width limit and true gives an empty Modifier.
                    val textModifier = remember(premiumIsActive) {
                        if(!premiumIsActive)
                            Modifier.width(188.dp)
                        else
                            Modifier
                    }

                    // The 2dp horizontal padding is added after the width limit. Font padding is
                    // turned off and line height is centered without trimming, so the text lines
                    // up vertically with the arrow icon in the same row.
                    Text(
                        text = stringResource(R.string.more_info_about_premium),
                        modifier = textModifier
                            .padding(horizontal = 2.dp),
                        color = DreamBookTheme.colors.primary.copy(alpha = 0.7f),
                        style = DreamBookTheme.textStyles.BStext2.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )

                    if (premiumIsActive) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = DreamBookTheme.colors.primary.copy(alpha = 0.7f)
                        )
                    }
                }
            }

            // The weight(1f) spacer pushes the pill to the Row's end. The pill's own clickable
            // sits inside the card's, so a tap on the pill is handled by the pill.
            if (!premiumIsActive) {
                Spacer(modifier = Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .background(DreamBookTheme.colors.accent)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = navigateToPremiumScreen
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.more),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(top = 7.dp, bottom = 8.dp),
                        color = DreamBookTheme.colors.white,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 19.sp
                    )
                }
            }
        }
    }
}

/**
 * A footer with the version label and a developer logo. Tapping the logo opens the developer site
 * through ACTION_VIEW, and indication = null means the tap shows no ripple.
 */
@Composable
private fun InfoAboutDevelopersCompany() {
    val context = LocalContext.current
    val intent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/"))
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The version shown is a fixed literal formatted into the application_version resource,
        // not a value read from package info.
        Text(
            text = stringResource(
                R.string.application_version,
                "1.0.4"
            ),
            color = DreamBookTheme.colors.placeholder,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.development_in),
                color = DreamBookTheme.colors.placeholder,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.width(6.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_obdelio),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { context.startActivity(intent) }
                ),
                tint = Color.Unspecified
            )
        }
    }
}
