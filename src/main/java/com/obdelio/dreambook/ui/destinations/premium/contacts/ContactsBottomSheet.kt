/*
 * Shows a bottom sheet of contact rows: a messenger link, a social profile link, and a support
 * mail address that is copied rather than opened. ContactsBottomSheet reads the sheet state from a
 * composition local and hides it from both the system back press and the close button. Contacts
 * chooses the messenger link and mail address from the model's premium flag and builds one
 * DefaultContactsItem per channel. ContactsTopAppBar holds the title and the close button. Each
 * row parses its label as HTML so bold parts render semi-bold.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.components.TopAppBarDefaults
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.utils.LocalModalBottomSheetState
import kotlinx.coroutines.launch

@RootNavGraph
@Composable
fun ContactsBottomSheet(
    model: ContactsViewModel = hiltViewModel(),
) {
    // hide() is a suspend call, so it needs a scope tied to this composition, and coroutines still
    // running are cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState = LocalModalBottomSheetState.current

    // While this sheet is composed, back only hides the sheet and is not passed to any other back
    // handler.
    BackHandler(
        onBack = {
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        }
    )

    // The close button runs the same hide action as back, so both ways of dismissing behave alike.
    Contacts(
        model = model,
        popBackStack = {
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        }
    )
}

@Composable
private fun Contacts(
    model: ContactsViewModel,
    popBackStack: () -> Unit,
) {
    val context = LocalContext.current
    // This is read on every recomposition, and the remember keys below rebuild the
    // premium-dependent values when it changes.
    val isPremium = model.premiumIsActive

    // Keyed on isPremium, so the intent is rebuilt only when the status flips, for example false
    // to true swaps in the premium channel link.
    val intentTelegram = remember(isPremium) {
        val telegramLink = if (isPremium) "https://t.me/example_vip"
        else "https://t.me/example_help"
        Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink))
    }
    // No key, because this link does not depend on premium status.
    val intentInstagram = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example.profile"))
    }
    // The system service is looked up once and kept for the life of this composition, and the cast
    // expects the clipboard service.
    val clipboardManager = remember {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    // Uses the same key as the messenger intent, so the shown address and the link always follow
    // the same premium state.
    val obdelioMail = remember(isPremium) {
        if (isPremium) "support.vip@company.example" else "support@company.example"
    }

    Column(
        modifier = Modifier
            .background(DreamBookTheme.colors.card)
            .navigationBarsPadding()
    ) {
        ContactsTopAppBar(popBackStack)
        DefaultContactsItem(
            onClick = { context.startActivity(intentTelegram) },
            icon = R.drawable.ic_telegram,
            contactName = stringResource(R.string.write_to_telegram)
        )
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = DreamBookTheme.colors.divider
        )
        DefaultContactsItem(
            onClick = {  context.startActivity(intentInstagram) },
            icon = R.drawable.ic_instagram,
            contactName = stringResource(R.string.write_to_instagram)
        )
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = DreamBookTheme.colors.divider
        )
        // Unlike the link rows, this row copies the address to the clipboard and confirms with a
        // centred toast shifted 200 px down, and "copy" is only the clip's label.
        DefaultContactsItem(
            onClick = {
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "copy",
                        obdelioMail
                    )
                )

                val toast = Toast.makeText(
                    context,
                    context.getString(R.string.address_copied),
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.CENTER, 0, 200)
                toast.show()
            },
            icon = R.drawable.ic_mail,
            contactName = stringResource(R.string.obdelio_mail, obdelioMail),
            isMail = true
        )
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun ContactsTopAppBar(
    popBackStack: () -> Unit,
) {
    // A transparent bar with zero elevation and padding blends into the sheet's card background,
    // and the Box places the title and close button against opposite edges.
    TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = TopAppBarDefaults.zeroDp,
        contentPadding = PaddingValues(TopAppBarDefaults.zeroDp)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart),
                text = stringResource(R.string.contacts),
                color = DreamBookTheme.colors.primary,
                style = DreamBookTheme.textStyles.name
            )
            IconButton(
                modifier = Modifier
                    .padding(TopAppBarDefaults.defaultButtonHorizontalPaddingValues)
                    .align(Alignment.CenterEnd),
                onClick = popBackStack,
                content = { ContactsBottomSheetCloseIcon() }
            )
        }
    }
}

/**
 * isMail drops the trailing arrow, because the mail row copies text instead of opening something.
 */
@Composable
private fun DefaultContactsItem(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    contactName: String,
    isMail: Boolean = false,
) {
    // Remembered so the ripple's press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // clickable comes before padding, so the touch area and ripple cover the padded region too.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            // Bold HTML spans become semi-bold text, other style spans keep the default style
            text = buildAnnotatedString {
                // Compact mode separates block elements with a single newline, and text without
                // tags passes through unchanged apart from decoded entities.
                val spanned: Spanned = HtmlCompat.fromHtml(
                    contactName,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                // The plain text is appended first so that span offsets from the Spanned point at
                // the same characters in the annotated string.
                append(spanned.toString())
                // For example, "Mail: <b>x</b>" becomes "Mail: x" with a StyleSpan over 6..7,
                // which gets weight 600 on top of the base weight 400.
                spanned.getSpans(0, spanned.length, StyleSpan::class.java).forEach { span ->
                    addStyle(
                        if (span.style == Typeface.BOLD) SpanStyle(fontWeight = FontWeight(600))
                        else SpanStyle(),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span)
                    )
                }
            },
            color = DreamBookTheme.colors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
        if (!isMail) {
            // The weighted spacer takes all remaining width, pushing the arrow to the row's end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = DreamBookTheme.colors.placeholder
            )
        }
    }
}
