/*
 * Renders a rounded dark card that lists premium benefits under a heading that depends on whether
 * premium is active. PremiumPrivilege picks the heading's string resource, then stacks four rows
 * built by the private DefaultItem, each pairing a circular icon with a line of text. The rows are
 * identical in both states, and their display order follows the call order rather than the
 * resource names.
 */
package com.obdelio.dreambook.ui.destinations.premium.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Composable
fun PremiumPrivilege(
    premiumIsActive: Boolean
) {
    // Keyed on premiumIsActive, so the id is recomputed only when the flag flips: true yields
    // available_to_you, false yields what_you_get. Only the id is cached; stringResource still
    // resolves the text on each composition.
    val titleRes = remember(premiumIsActive) {
        val id = if (premiumIsActive){
            R.string.available_to_you
        } else R.string.what_you_get
        id
    }

    // Modifier order matters here: padding comes before clip and background, so the 16dp
    // horizontal margin stays outside the dark surface. Clip comes before background, so the fill
    // takes the 24dp rounded corners instead of a square.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(color = Color(0xFF1F1E36)),
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp, horizontal = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {

                    Text(
                        text = stringResource(titleRes),
                        fontWeight = FontWeight(600),
                        fontSize = 20.sp,
                        lineHeight = 25.sp,
                        color = DreamBookTheme.colors.primary,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    DefaultItem(
                        R.drawable.img_infinity,
                        R.string.second_premium_privilege
                    )
                    DefaultItem(
                        R.drawable.img_book_open,
                        R.string.first_premium_privilege
                    )
                    DefaultItem(
                        R.drawable.img_moon,
                        R.string.fourth_premium_privilege
                    )
                    DefaultItem(
                        R.drawable.img_eye,
                        R.string.third_premium_privilege
                    )
                }
            )
        }
    )
}

/**
 * Takes raw drawable and string resource ids and resolves them during composition. A null
 * contentDescription makes the icon decorative to accessibility services, so only the text is
 * announced. With 10dp vertical padding per row, a 48dp icon gives each row at least 68dp of
 * height.
 */
@Composable
private fun DefaultItem(
    icon: Int,
    text: Int
) = Row(
    modifier = Modifier
        .padding(vertical = 10.dp)
        .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
    content = {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(text),
            fontWeight = FontWeight(400),
            fontSize = 15.sp,
            lineHeight = 20.sp,
            color = DreamBookTheme.colors.primary,
        )
    }
)
