/*
 * Each holder keeps its row's inflated binding so binding code reaches views through fields
 * instead of lookups. Every holder except the text row also keeps the adapter that created it.
 * SliderViewHolder is the only holder with mutable state, because a slider row runs work that
 * outlives a single bind.
 */
package ads

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garvavex.ehsaaskafalatprogram.databinding.ItemFiveBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemFourBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemOneBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSevenBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSixBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSliderBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemTextviewBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemThreeBinding
import com.garvavex.ehsaaskafalatprogram.databinding.ItemTwoBinding
import kotlinx.coroutines.Job

// The row holders of OptionsAdapter, one per OptionsItemLayoutType; the adapter reference gives
// the rows its view model and context.

class TextViewViewHolder(val binding: ItemTextviewBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * RecyclerView reuses holders across positions, so anything stored here carries over from one
 * bound row to the next until it is replaced.
 */
class SliderViewHolder(val adapter: OptionsAdapter, val binding: ItemSliderBinding) : RecyclerView.ViewHolder(binding.root) {
    // The slide loop and the page callback of the last bind, replaced by the next one.
    var slideJob: Job? = null
    /**
     * ViewPager2 keeps each registered page callback until unregisterOnPageChangeCallback removes
     * it, so holding the last one is what makes removing it possible.
     */
    var pageCallback: ViewPager2.OnPageChangeCallback? = null
}

/**
 * The remaining holders differ only in binding type; the binding's root is the view RecyclerView
 * measures and recycles.
 */
class ItemOneViewHolder(val adapter: OptionsAdapter, val binding: ItemOneBinding) : RecyclerView.ViewHolder(binding.root)

class ItemTwoViewHolder(val adapter: OptionsAdapter, val binding: ItemTwoBinding) : RecyclerView.ViewHolder(binding.root)

class ItemThreeViewHolder(val adapter: OptionsAdapter, val binding: ItemThreeBinding) : RecyclerView.ViewHolder(binding.root)

class ItemFourViewHolder(val adapter: OptionsAdapter, val binding: ItemFourBinding) : RecyclerView.ViewHolder(binding.root)

class ItemFiveViewHolder(val adapter: OptionsAdapter, val binding: ItemFiveBinding) : RecyclerView.ViewHolder(binding.root)

class ItemSixViewHolder(val adapter: OptionsAdapter, val binding: ItemSixBinding) : RecyclerView.ViewHolder(binding.root)

class ItemSevenViewHolder(val adapter: OptionsAdapter, val binding: ItemSevenBinding) : RecyclerView.ViewHolder(binding.root)
