/*
 * Robolectric tests that write a JSON options list to shared preferences, start OptionsActivity
 * and read back what each RecyclerView row binds. open() stores the list (or removes it), builds
 * the activity through setup(), idles, then collects one item view per adapter position in order.
 * The first test checks each layout type's fields and the empty case. The second test checks
 * slider paging, wrapping, dot colours and click-to-page, and that rebinding or destroying the
 * screen leaves a single paging loop running, which then stops. Both tests share the screen field
 * so the slider test can tear the activity down.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.TextViewViewHolder
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The tall screen lets all nine rows be laid out at once; findViewHolderForAdapterPosition returns
 * null for a row that is not attached, and the !! in open() would then throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OptionsScreenTest {

    /**
     * Reassigned by every open() call; the slider test later drives this controller through pause,
     * stop and destroy.
     */
    private lateinit var screen: ActivityController<OptionsActivity>

    /** Opens the options screen as the home click does, over [stored] as the stored "options_list". */
    private fun open(stored: String?): List<View> {
        useTree("[]")
        // A null argument removes the key, so the "no stored list" case is really absent and not
        // an empty string. commit() writes at once, before the activity reads the list.
        sharedPreferences!!.edit().apply { if (stored == null) remove("options_list") else putString("options_list", stored) }.commit()
        val app = RuntimeEnvironment.getApplication()
        screen = Robolectric.buildActivity(OptionsActivity::class.java, Intent(app, OptionsActivity::class.java)).setup()
        idle(100)
        val rows = screen.get().findViewById<RecyclerView>(R.id.rv_options)
        // Row views are returned in adapter order, so the tests below index them by their position
        // in the JSON.
        return (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<android.widget.TextView>(id)

    @Test
    fun eachLayoutBindsItsFieldsAndNoStoredListShowsNone() {
        // Nine entries, one per layout type: rows[0] is TEXT_VIEW and rows[8] is ITEM_NINE.
        val rows = open("""[{"layoutType": "TEXT_VIEW", "txtTitle": "<b>Bold</b>"},
            {"layoutType": "ITEM_ONE", "txtTitle": "One", "badgeText": "B1", "imageRes": ${R.drawable.splash_logo}},
            {"layoutType": "ITEM_TWO", "txtTitle": "Two"},
            {"layoutType": "ITEM_THREE", "txtTitle": "Three", "badgeText": "B3"},
            {"layoutType": "ITEM_FOUR", "txtTitle": "Four", "bookName": ""},
            {"layoutType": "ITEM_FIVE", "txtTitle": "Five", "txtInfo": "Desc"},
            {"layoutType": "ITEM_SIX", "txtTitle": "Six"},
            {"layoutType": "ITEM_SEVEN", "txtTitle": "Seven", "badgeText": "B7"},
            {"layoutType": "ITEM_NINE", "txtTitle": "Plain"}]""")
        val main = text(rows[0], R.id.txt_main).text as Spanned
        assertEquals("Bold", main.toString())
        // A span over "Bold" shows the tags were parsed as HTML rather than shown as literal text.
        assertTrue(main.getSpans(0, 4, Any::class.java).isNotEmpty())
        assertEquals(R.drawable.splash_logo, shadowOf(rows[1].findViewById<ImageView>(R.id.image_view).drawable).createdFromResId)
        val titles = listOf(1, 2, 3, 6, 7).map { text(rows[it], R.id.txt_title).text.toString() }
        assertEquals(listOf("One", "Two", "Three", "Six", "Seven"), titles)
        // Badges are read from rows 1, 2, 3, 4 and 7. Indexes 0, 2 and 4 carry badge text. Index 1
        // (ITEM_TWO, no badge) must be INVISIBLE and index 3 (ITEM_FOUR) GONE.
        val badges = listOf(1, 2, 3, 4, 7).map { text(rows[it], R.id.txt_badge).let { b -> b.visibility to b.text.toString() } }
        assertEquals(listOf(View.VISIBLE to "B1", View.VISIBLE to "B3", View.VISIBLE to "B7"), listOf(badges[0], badges[2], badges[4]))
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(badges[1].first, badges[3].first))
        // bookName is empty, yet the book-name view shows the title "Four".
        assertEquals("Four", text(rows[4], R.id.txt_book_name).text.toString())
        assertEquals(listOf("Five", "Desc"), listOf(R.id.tv_title, R.id.tv_desc).map { text(rows[5], it).text.toString() })
        assertEquals("Plain", text(rows[8], R.id.txt_main).text.toString())
        // ITEM_NINE is bound by TextViewViewHolder, the same main-text view the TEXT_VIEW row
        // uses.
        assertEquals(TextViewViewHolder::class.java, (rows[8].parent as RecyclerView).getChildViewHolder(rows[8]).javaClass)

        // Opening again with no stored list yields zero rows.
        assertEquals(0, open(null).size)
    }

    /**
     * Yields null when the dot's background has no colour set, as with an unparsable colour
     * string.
     */
    private fun color(dot: View) = (dot.background as GradientDrawable).color?.defaultColor

    @Test
    fun theSliderAdvancesWrapsAndItsDotsFollow() {
        val slides = """"sliderItems": [{"image": ""}, {"image": ""}, {"image": ""}]"""
        // The first slider pages every 1000 ms with a blue active colour and the invalid inactive
        // colour "nope". The second uses a 60000 ms interval and no colours. The third has no
        // slides.
        val rows = open("""[{"layoutType": "SLIDER", $slides, "sliderSettings": {"slideInterval": 1000,
              "activeIndicatorColor": "#FF0000FF", "inActiveIndicatorColor": "nope"}},
            {"layoutType": "SLIDER", $slides, "sliderSettings": {"slideInterval": 60000}},
            {"layoutType": "SLIDER", "sliderItems": []}]""")
        val pager = rows[0].findViewById<ViewPager2>(R.id.pager_slider)
        val dots = rows[0].findViewById<LinearLayout>(R.id.lnr_dots_holder).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
        // Four 1000 ms steps give pages 1, 2, 0, 1: after the last of three slides it wraps to 0.
        // Only the active dot is blue; the other dots stay uncoloured.
        val pages = (1..4).map { idle(1000); pager.currentItem to dots.map(::color) }
        val blue = 0xFF0000FF.toInt()
        assertEquals(listOf(1 to listOf(null, blue, null), 2 to listOf(null, null, blue), 0 to listOf(blue, null, null),
            1 to listOf(null, blue, null)), pages)
        // Clicking the third dot jumps the pager straight to page 2.
        dots[2].performClick()
        assertEquals(2, pager.currentItem)

        // Without configured colours, the active dot takes colorOnErrorContainer and inactive dots
        // take colorErrorContainer. Dot 0 is active because 60000 ms have not passed.
        val theme = rows[1].context.obtainStyledAttributes(intArrayOf(R.attr.colorOnErrorContainer, R.attr.colorErrorContainer))
        val themeDots = rows[1].findViewById<LinearLayout>(R.id.lnr_dots_holder)
        assertEquals(listOf(theme.getColor(0, 0), theme.getColor(1, 0)), listOf(0, 1).map { color(themeDots.getChildAt(it)) })
        // An empty sliderItems list adds no dots.
        assertEquals(0, rows[2].findViewById<LinearLayout>(R.id.lnr_dots_holder).childCount)

        val list = rows[0].parent as RecyclerView
        repeat(2) { list.adapter!!.bindViewHolder(list.getChildViewHolder(rows[0]), 0) } // rebinds: one loop goes on
        idle(50)
        val rebound = pager.currentItem
        idle(1000)
        // One 1000 ms step after the rebinds moves exactly one page, e.g. 2 → 0; two live loops
        // would move it twice.
        assertEquals((rebound + 1) % 3, pager.currentItem)
        // After destroy, another 1000 ms must leave the page where it was.
        screen.pause().stop().destroy()
        idle(1000)
        assertEquals((rebound + 1) % 3, pager.currentItem)
    }
}
