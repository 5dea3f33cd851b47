/*
 * Feeds the ViewPager2 inside a slider row. Each page shows one slide's image, and a tap on a page
 * is forwarded to MainViewModel.onOptionClicked with that slide's option.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvavex.ehsaaskafalatprogram.common_utils.views_utils.view_pager_utils.models.SliderModel
import com.garvavex.ehsaaskafalatprogram.databinding.ItemSliderImageBinding
import images.ViewUtils
import viewmodels.MainViewModel

/**
 * Pages of a slider row: one image per SliderModel; tapping a page opens its option.
 */
class SliderAdapter(
    val items: List<SliderModel>,
    val viewModel: MainViewModel,
    val context: Context,
) : RecyclerView.Adapter<SliderAdapter.SlideViewHolder>() {

    class SlideViewHolder(val binding: ItemSliderImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideViewHolder(ItemSliderImageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val slide = items[position]
        // A slide with no image passes an empty string instead of null to ViewUtils.setImage.
        ViewUtils.setImage(holder.binding.imgSlide, slide.image ?: "")
        // A slide without an option does nothing when tapped.
        holder.binding.root.setOnClickListener { slide.data?.let { viewModel.onOptionClicked(it) } }
    }
}
