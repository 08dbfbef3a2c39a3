/*
 * Checks the HexColor conversions between hex strings, ARGB ints and Compose colours, the dark
 * shade helpers of both colour models, and how a grouping picks its tag colour. Each test builds
 * its own values, so they do not depend on one another or on any order.
 */
package com.valdato.radd.foundations

import androidx.compose.ui.graphics.toArgb
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ColorModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getDarkColor
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import io.realm.kotlin.ext.realmDictionaryOf
import org.junit.Assert.assertEquals
import org.junit.Test

class HexColorTest {

    @Test
    fun hexAndArgbFormsGiveTheSameColor() {
        // Six digits are opaque, eight carry their alpha, and a Long is written back as eight.
        assertEquals(0xFF2E0E49.toInt(), HexColor("#2E0E49").intColor)
        // Eight digits keep their own alpha byte, 0x66 here, instead of forcing it to opaque.
        assertEquals(0x66212121, HexColor("#66212121").intColor)
        // Going from a Long back to hex gives all eight digits, so the alpha survives the round
        // trip.
        assertEquals("#66212121", HexColor(0x66212121L).hexColor)
        assertEquals(HexColor("#66212121").intColor, HexColor(0x66212121L).intColor)
    }

    @Test
    fun alphaMultipliesTheAlphaOfTheHex() {
        assertEquals(0.5f, HexColor("#FF5D47", 0.5f).color.alpha, 0.01f)
        // The two alphas multiply: 0x66 is 102/255 = 0.4, and 0.4 × 0.5 = 0.2.
        assertEquals(0.2f, HexColor("#66212121", 0.5f).color.alpha, 0.01f)
        // Masking with 0xFFFF keeps only the green and blue bytes, which shows the alpha factor
        // leaves the colour channels alone.
        assertEquals(0x5D47, HexColor("#FF5D47", 0.5f).color.toArgb() and 0xFFFF)
    }

    @Test
    fun theDarkShadeOfAnOpaqueColourStaysOpaque() {
        // An alpha of 1 stands for opaque; the colour channels go down by a third, 225 to 150.
        assertEquals(0xFF969696.toInt(), ColorModel.WHITE.getDarkColor())
        // The shared-module colour model must give the same dark shade as the app's own model.
        assertEquals(0xFF969696.toInt(), KmmColorModel.WHITE.getDarkColor())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aHexOfAnotherLengthIsRejected() {
        // Three digits match neither the six-digit nor the eight-digit form.
        HexColor("#FFF")
    }

    @Test
    fun aGroupingReadsTheDarkBackgroundTagColourInDarkModeAndTheLightOneOtherwise() {
        val grouping = GroupingModel().apply {
            colors = realmDictionaryOf("backgroundTagDark" to "#000000", "backgroundTagLight" to "#FFFFFF")
        }
        // The same dictionary answers both modes, so the key is chosen by the flag and not by
        // dictionary order.
        assertEquals("#000000", grouping.getBackgroundTagColor(isDarkMode = true))
        assertEquals("#FFFFFF", grouping.getBackgroundTagColor(isDarkMode = false))
    }
}
