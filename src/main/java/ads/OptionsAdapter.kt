/*
 * Binds a list of OptionsModel rows into a RecyclerView, choosing one of nine row layouts per item
 * from its layoutType. getItemViewType turns the type into its numeric value, onCreateViewHolder
 * maps that number back to the enum and inflates the matching binding, and onBindViewHolder casts
 * the holder by the same enum, so all three must agree. Null or unknown types fall back to
 * TEXT_VIEW in both places. Most rows copy title, image, badge and view settings from the model
 * and send clicks to the view model's onOptionClicked. Slider rows also start an auto-advancing
 * page loop and build page indicator dots tied to the pager.
 */
package ads

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.databinding.ItemFiveBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemFourBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemOneBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSevenBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSixBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSliderBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemTextviewBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemThreeBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemTwoBinding
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums.OptionsItemLayoutType
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import views.ViewUtils.show
import images.ViewUtils
import viewmodels.MainViewModel
import views.ViewExtensions

/**
 * Takes the activity as AppCompatActivity because slider rows later need its lifecycleScope. The
 * view model is public so view holders can reach it through their adapter reference.
 */
class OptionsAdapter(
    context: AppCompatActivity, val viewModel: MainViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored only as Context, so the slider code casts it back to AppCompatActivity. That cast
     * holds because the constructor accepts only that type. The same context inflates every row
     * layout.
     */
    val context: Context = context

    init {
        // Clicks reach viewModel.onOptionClicked, which runs them through this adapter (its
        // context is the Activity the ad and the action need).
        viewModel.adapter = this
    }
    /**
     * Backing list read by position in every callback. Replacing or changing it does not redraw
     * the list on its own, so whoever changes it must call one of RecyclerView's notify methods
     * afterward.
     */
    var items = ArrayList<OptionsModel>()
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The enum's numeric value serves as the view type, and onCreateViewHolder maps it back to
        // the enum, so each value must be unique across entries.
        // A layout type this version does not know reaches here as null (Gson) and gives 0.
        return items[position].layoutType?.value ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        // A null layoutType is bound as TEXT_VIEW, which matches the fallback in
        // onCreateViewHolder, so the cast below meets a TextViewViewHolder. Each branch casts with
        // as, which throws ClassCastException if the view type and layoutType ever disagree.
        when (currentItem.layoutType ?: OptionsItemLayoutType.TEXT_VIEW) {
            OptionsItemLayoutType.TEXT_VIEW -> {
                holder as TextViewViewHolder
                // txtTitle is parsed as HTML, so tags in it style the text. Legacy mode is used on
                // API 24 and up, and older devices use the single-argument Html.fromHtml.
                holder.binding.txtMain.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(
                        currentItem.txtTitle, HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Html.fromHtml(currentItem.txtTitle)
                }
                ViewExtensions.applyViewSettings(holder.binding.txtMain, currentItem.viewSettings)
            }

            OptionsItemLayoutType.SLIDER -> {
                holder as SliderViewHolder
                // A null sliderItems leaves the row unbound: no adapter, no auto-slide and no dots
                // are set on this holder.
                currentItem.sliderItems?.let {
                    holder.binding.apply {
                        ViewExtensions.applyViewSettings(pagerSlider, currentItem.viewSettings)
                        // A new SliderAdapter is built on every bind, so the pager always shows
                        // the pages of the item now at this position, and its clicks go to the
                        // same view model as the rest of the list.
                        pagerSlider.adapter = SliderAdapter(it, holder.adapter.viewModel, pagerSlider.context)

                        val sliderSettings = currentItem.sliderSettings
                        val itemCount = it.size
                        // Passed to delay below, so it is read as milliseconds between page moves.
                        val slideInterval = sliderSettings.slideInterval
                        // Moves the slider forward on the main thread
                        // until the next bind of this row or the end of the activity
                        holder.slideJob?.cancel()
                        // The job is kept on the holder so the next bind can cancel it. Without
                        // that cancel, a recycled row would run two loops and advance twice per
                        // interval.
                        holder.slideJob = (context as AppCompatActivity).lifecycleScope.launch {
                            while (true) {
                                delay(slideInterval)
                                // The count is read on each tick rather than taken from itemCount,
                                // so it follows whatever adapter the pager holds at that moment.
                                // For example, with 3 pages at page 2, (2 + 1) % 3 = 0 wraps back
                                // to the first page. The count > 0 check avoids a modulo by zero.
                                val count = pagerSlider.adapter?.itemCount ?: 0
                                if (count > 0) {
                                    pagerSlider.currentItem = (pagerSlider.currentItem + 1) % count
                                }
                            }
                        }

                        // With the flag off, no dots are built and no page callback is registered
                        // on this bind.
                        if (sliderSettings.shouldShowSliderIndicator) {
                            val indicatorSize = sliderSettings.indicatorSize
                            val indicatorMargin = sliderSettings.indicatorMargin
                            val activeIndicatorColor = sliderSettings.activeIndicatorColor
                            val inActiveIndicatorColor = sliderSettings.inActiveIndicatorColor
                            val activity = pagerSlider.context as Activity
                            val indicators = ArrayList<View>()
                            // Clears dots left by an earlier bind of this recycled row before the
                            // new ones are added.
                            lnrDotsHolder.removeAllViews()
                            lnrDotsHolder.gravity = Gravity.CENTER
                            lnrDotsHolder.orientation = LinearLayout.HORIZONTAL

                            // An unset color falls back to the theme; one that fails to parse leaves the dot uncolored
                            val activeColor: Int? = if (activeIndicatorColor == null) {
                                // Reads the theme attribute from the activity. getColor returns
                                // the default 0, which is fully transparent, when the theme does
                                // not define the attribute.
                                val array = activity.obtainStyledAttributes(intArrayOf(R.attr.colorOnErrorContainer))
                                val color = array.getColor(0, 0)
                                array.recycle()
                                color
                            } else {
                                try {
                                    Color.parseColor(activeIndicatorColor)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            // One drawable is built per state and shared by all dots, so every
                            // active dot, and likewise every inactive dot, draws the same oval and
                            // color.
                            val activeDrawable = GradientDrawable()
                            activeDrawable.shape = GradientDrawable.OVAL
                            activeColor?.let { color -> activeDrawable.setColor(color) }

                            val inactiveColor: Int? = if (inActiveIndicatorColor == null) {
                                val array = activity.obtainStyledAttributes(intArrayOf(R.attr.colorErrorContainer))
                                val color = array.getColor(0, 0)
                                array.recycle()
                                color
                            } else {
                                try {
                                    Color.parseColor(inActiveIndicatorColor)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            val inactiveDrawable = GradientDrawable()
                            inactiveDrawable.shape = GradientDrawable.OVAL
                            inactiveColor?.let { color -> inactiveDrawable.setColor(color) }

                            // One dot is made per slider page. Size and margins are used as
                            // pixels, since layout params take pixel values.
                            for (index in 0 until itemCount) {
                                val dot = View(activity)
                                dot.background = inactiveDrawable
                                val params: ViewGroup.MarginLayoutParams =
                                    ActionBar.LayoutParams(indicatorSize, indicatorSize)
                                params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin)
                                dot.layoutParams = params
                                indicators.add(dot)
                            }
                            // Marks the first dot active before any page event arrives. This
                            // is skipped when sliderItems is empty, because no dots were created.
                            if (indicators.isNotEmpty())
                                indicators[0].background = activeDrawable
                            for (dot in indicators) {
                                lnrDotsHolder.addView(dot)
                            }
                            // Tapping dot i sets the pager to page i. That fires onPageSelected
                            // below, which moves the active dot.
                            for (index in indicators.indices) {
                                indicators[index].setOnClickListener { pagerSlider.currentItem = index }
                            }
                            // Each bind replaces the callback of the earlier bind of this row.
                            holder.pageCallback?.let { pagerSlider.unregisterOnPageChangeCallback(it) }
                            // onPageSelected first resets every dot to inactive, then marks the
                            // selected one. getOrNull skips the marking when the position has no
                            // dot, for example page 5 when only 4 dots exist.
                            pagerSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    for (dot in indicators) {
                                        dot.background = inactiveDrawable
                                    }
                                    indicators.getOrNull(position)?.background = activeDrawable
                                }
                            }.also { holder.pageCallback = it })
                        }
                    }
                }
            }

            OptionsItemLayoutType.ITEM_ONE -> {
                holder as ItemOneViewHolder
                holder.binding.apply {
                    txtTitle.text = currentItem.txtTitle
                    ViewExtensions.applyViewSettings(txtTitle, currentItem.viewSettings)
                    ViewExtensions.applyViewSettings(crdMain, currentItem.viewSettings)
                    // A local resource id takes precedence. setImage loads item.image only when
                    // imageRes is null, because let returns Unit, not null, after
                    // setImageResource.
                    currentItem.imageRes?.let { imageView.setImageResource(it) } ?: ViewUtils.setImage(
                        imageView, currentItem.image
                    )
                    ViewExtensions.applyBadgeText(txtBadge, currentItem.badgeText)
                    // The title and the card share one handler, so either area triggers the same
                    // option. The handler captures the item bound at this position.
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    txtTitle.setOnClickListener { onItemClick() }
                    crdMain.setOnClickListener { onItemClick() }
                }
            }

            OptionsItemLayoutType.ITEM_TWO -> {
                holder as ItemTwoViewHolder
                holder.binding.apply {
                    txtTitle.text = currentItem.txtTitle
                    ViewExtensions.applyViewSettings(txtTitle, currentItem.viewSettings)
                    ViewExtensions.applyViewSettings(crdMain, currentItem.viewSettings)
                    currentItem.imageRes?.let { imageView.setImageResource(it) } ?: ViewUtils.setImage(
                        imageView, currentItem.image
                    )
                    // Unlike the other card rows, this one handles the badge inline. A non-null
                    // text shows the badge. A null text makes it INVISIBLE, which keeps its space
                    // in the layout.
                    currentItem.badgeText.let {
                        it?.let {
                            txtBadge.show()
                            txtBadge.text = it
                        } ?: let {
                            // Checked first so that an already invisible badge is not set again.
                            if (txtBadge.visibility != View.INVISIBLE) {
                                txtBadge.visibility = View.INVISIBLE
                            }
                        }
                    }
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    txtTitle.setOnClickListener { onItemClick() }
                    crdMain.setOnClickListener { onItemClick() }
                }
            }

            OptionsItemLayoutType.ITEM_THREE -> {
                holder as ItemThreeViewHolder
                holder.binding.apply {
                    txtTitle.text = currentItem.txtTitle
                    ViewExtensions.applyViewSettings(txtTitle, currentItem.viewSettings)
                    ViewExtensions.applyViewSettings(crdMain, currentItem.viewSettings)
                    currentItem.imageRes?.let { imageView.setImageResource(it) } ?: ViewUtils.setImage(
                        imageView, currentItem.image
                    )
                    ViewExtensions.applyBadgeText(txtBadge, currentItem.badgeText)
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    txtTitle.setOnClickListener { onItemClick() }
                    crdMain.setOnClickListener { onItemClick() }
                }
            }

            OptionsItemLayoutType.ITEM_FOUR -> {
                holder as ItemFourViewHolder
                holder.binding.apply {
                    ViewExtensions.applyViewSettings(crdMain, currentItem.viewSettings)
                    // Without imageRes, the image goes through loadImage with the adapter's
                    // context. The last lambda sets the bitmap only when it is non-null, so a null
                    // result leaves the view's previous image in place.
                    currentItem.imageRes?.let {
                        imageView.setImageResource(it)
                    } ?: ViewUtils.loadImage(
                        holder.adapter.context, currentItem.image, {}
                    ) {
                        it?.apply {
                            imageView.setImageBitmap(this)
                        }
                    }
                    // The scale type is taken from the model on every bind, so a recycled view
                    // does not keep another row's scaling.
                    imageView.scaleType = currentItem.imageScale
                    // An empty bookName falls back to the title. For example, bookName "" with
                    // title "Guide" shows "Guide".
                    txtBookName.text = currentItem.bookName.ifEmpty { currentItem.txtTitle }
                    ViewExtensions.applyBadgeText(txtBadge, currentItem.badgeText)
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    crdMain.setOnClickListener { onItemClick() }
                }
            }

            OptionsItemLayoutType.ITEM_FIVE -> {
                holder as ItemFiveViewHolder
                holder.binding.apply {
                    // This row shows only the title and info text. It applies no view settings,
                    // image or badge, and the whole root is the click target.
                    tvTitle.text = currentItem.txtTitle
                    tvDesc.text = currentItem.txtInfo
                    root.setOnClickListener { holder.adapter.viewModel.onOptionClicked(currentItem) }
                }
            }

            OptionsItemLayoutType.ITEM_SIX -> {
                holder as ItemSixViewHolder
                holder.binding.apply {
                    txtTitle.text = currentItem.txtTitle
                    ViewExtensions.applyViewSettings(txtTitle, currentItem.viewSettings)
                    ViewExtensions.applyViewSettings(crdMain, currentItem.viewSettings)
                    currentItem.imageRes?.let { imageView.setImageResource(it) } ?: ViewUtils.setImage(
                        imageView, currentItem.image
                    )
                    ViewExtensions.applyBadgeText(txtBadge, currentItem.badgeText)
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    txtTitle.setOnClickListener { onItemClick() }
                    crdMain.setOnClickListener { onItemClick() }
                }
            }

            OptionsItemLayoutType.ITEM_SEVEN -> {
                holder as ItemSevenViewHolder
                holder.binding.apply {
                    txtTitle.text = currentItem.txtTitle
                    ViewExtensions.applyViewSettings(txtTitle, currentItem.viewSettings)
                    // This layout has no crdMain, so view settings and the click handler go to the
                    // root view instead.
                    ViewExtensions.applyViewSettings(root, currentItem.viewSettings)
                    currentItem.imageRes?.let { imageView.setImageResource(it) } ?: ViewUtils.setImage(
                        imageView, currentItem.image
                    )
                    ViewExtensions.applyBadgeText(txtBadge, currentItem.badgeText)
                    val onItemClick = { holder.adapter.viewModel.onOptionClicked(currentItem) }
                    txtTitle.setOnClickListener { onItemClick() }
                    root.setOnClickListener { onItemClick() }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the numeric view type back to its enum. A number that no entry carries inflates the
        // text row. One example is the 0 returned for a null layoutType when no entry uses 0. The
        // text row is also what onBindViewHolder expects for a null type.
        val optionsItemLayoutType =
            OptionsItemLayoutType.entries.firstOrNull { it.value == viewType } ?: OptionsItemLayoutType.TEXT_VIEW
        return when (optionsItemLayoutType) {
            // The text row is the only holder built without the adapter. It sets no click handler,
            // so it never needs the view model.
            OptionsItemLayoutType.TEXT_VIEW -> TextViewViewHolder(
                ItemTextviewBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            // Each of the other holders receives this adapter, and their binds reach viewModel and
            // context through it.
            OptionsItemLayoutType.SLIDER -> SliderViewHolder(
                this,
                ItemSliderBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
            OptionsItemLayoutType.ITEM_ONE -> ItemOneViewHolder(
                this,
                ItemOneBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_TWO -> ItemTwoViewHolder(
                this,
                ItemTwoBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_THREE -> ItemThreeViewHolder(
                this,
                ItemThreeBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_FOUR -> ItemFourViewHolder(
                this,
                ItemFourBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_FIVE -> ItemFiveViewHolder(
                this,
                ItemFiveBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_SIX -> ItemSixViewHolder(
                this,
                ItemSixBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )

            OptionsItemLayoutType.ITEM_SEVEN -> ItemSevenViewHolder(
                this,
                ItemSevenBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }
    }
}
