/*
 * A SheetDialogFragment that shows one news item: its image, its title, its HTML text with
 * tappable links, and an optional action button. news must be assigned before the view is created,
 * because onCreateView reads it straight away and reading a lateinit property before it is set
 * throws. The binding is kept for the fragment's lifetime and cleared in onDestroy.
 */
package app.main.home

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageDialogBinding
import app.model.News
import app.ui.sheet.SheetDialogFragment
import com.bumptech.glide.Glide

class NewsPromotionSheet : SheetDialogFragment() {

    private var binding: ImageDialogBinding? = null

    lateinit var news: News

    var onDismiss: () -> Unit = {}
    /**
     * Both callbacks do nothing until a caller assigns them.
     */
    var onIndexSelected: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with attachToParent false, so the fragment adds the returned root itself.
        val imageDialogBinding = ImageDialogBinding.inflate(inflater, container, false)
        binding = imageDialogBinding

        imageDialogBinding.closeBtn.setOnClickListener(DismissClickListener(this))

        if (news.image.isNotEmpty()) {
            Glide.with(requireContext()).load(news.image).into(imageDialogBinding.image)
        }

        imageDialogBinding.title.text = news.title

        imageDialogBinding.descriptions.text = news.text

        // Html.fromHtml turns the markup in news.text into styled text.
        imageDialogBinding.descriptions.text = Html.fromHtml(news.text)

        // LinkMovementMethod makes the links in that styled text respond to taps.
        imageDialogBinding.descriptions.movementMethod = LinkMovementMethod.getInstance()

        // show the action button only when there is action text
        if (news.action_text?.isNotEmpty() == true) {
            imageDialogBinding.restaurantsBtn.text = news.action_text
            imageDialogBinding.restaurantsBtn.visibility = View.VISIBLE
            imageDialogBinding.restaurantsBtn.setOnClickListener(ActionClickListener(this))
        }

        return imageDialogBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }


}
