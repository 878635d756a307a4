/*
 * Bottom sheet for picking an order type on a three-position slider. orderTypes and message must
 * be set before the view is created, because onCreateView reads them into the slider and the
 * title. Moving the slider stores the matching type in selectedOrderType through
 * OrderTypeSelectedHandler. The done button gets an OrderTypeClickListener for this sheet, and a
 * ScheduledLoader is posted to run 200 ms after creation.
 */
package app.search.handlers

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CategoriesBindingBase
import app.dialog.NamedCount
import app.ui.sheet.SheetDialogFragment
import foodle.platform.a0d5.R
import ru.cynetro.foodle.util.ThreePositionSliderView

class SelectBehaviourSheet : SheetDialogFragment() {
    var binding: CategoriesBindingBase? = null
    var onSelected: (String) -> Unit = DefaultStringCallback
    lateinit var orderTypes: ArrayList<NamedCount>
    var selectedOrderType = ""
    var selectedIndex: Int = DEFAULT_POSITION
    var message = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<CategoriesBindingBase>(inflater, R.layout.select_behavour_boottomsheet, container, true)
        binding!!.doneButton.setOnClickListener(OrderTypeClickListener(this))
        binding!!.titleText.text = message

        val categoriesSlider: ThreePositionSliderView = binding!!.categoriesSlider
        categoriesSlider.setTypesList(orderTypes)
        categoriesSlider.setOnPositionSelected(OrderTypeSelectedHandler(this))

        var thread = ScheduledLoader(this)
        Handler().postDelayed(thread, 200)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is destroyed the binding is dropped, so binding!! throws until the next
        // onCreateView rebuilds it.
        binding = null
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
