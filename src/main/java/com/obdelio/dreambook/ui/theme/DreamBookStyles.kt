/*
 * Defines the app's typography as one value, which gives each of fifteen named text roles a
 * TextStyle with a size, a weight, a line height and sometimes letter spacing. The DreamBookTheme
 * composable creates one instance and publishes it through LocalDreamBookStyles. Composables then
 * read it through DreamBookTheme.textStyles.
 */
package com.obdelio.dreambook.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every parameter has a default, so DreamBookStyles() yields the full set. Because this is a data
 * class, copy(head = ...) swaps one role and keeps the rest. Weights are numeric: 300 is light,
 * 400 is normal and 600 is semibold. Each line height exceeds its font size. For example, body
 * sets 15sp text on 24sp lines, which leaves 9sp of leading. Negative letterSpacing tightens the
 * gaps between glyphs, and head2 has the tightest at -0.41sp.
 */
data class DreamBookStyles(
    val body: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight(400),
        lineHeight = 24.sp
    ),

    val bodySemiBold: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight(600),
        lineHeight = 24.sp
    ),

    val button1: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.24f).sp,
        lineHeight = 26.sp
    ),

    val main1: TextStyle = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight(600),
        lineHeight = 32.sp
    ),

    val text1: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight(400),
        lineHeight = 25.sp
    ),

    val name: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.24f).sp,
        lineHeight = 29.sp
    ),

    val text2: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(300),
        lineHeight = 15.sp
    ),

    val head: TextStyle = TextStyle(
        fontSize = 34.sp,
        fontWeight = FontWeight(600),
        lineHeight = 36.sp
    ),

    val number: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.24f).sp,
        lineHeight = 16.sp
    ),

    val BShead: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight(600),
        lineHeight = 28.sp
    ),

    val BStext: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        lineHeight = 22.sp
    ),

    val BStext2: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight(400),
        lineHeight = 18.sp
    ),

    val main2: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.17f).sp,
        lineHeight = 32.sp
    ),

    val head2: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.41f).sp,
        lineHeight = 22.sp
    ),

    val button2: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight(400),
        letterSpacing = (-0.22f).sp,
        lineHeight = 26.sp
    ),
)
