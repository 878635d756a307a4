/*
 * A bottom sheet with a date picker that starts at initialDate when one is given. It reports the
 * picked date through onDateSet when its view is destroyed, so every way of closing the sheet
 * reports a date.
 */
package app.personaldata.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

class DatePickerSheet : BottomSheetDialogFragment() {

    lateinit var datePicker: DatePicker
    var initialDate: String = ""
    var onDateSet: (day: Int, month: Int, year: Int) -> Unit = NoopDateCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.bday_bottom_sheet,
            container,
            false
        )

        datePicker = view.findViewById(R.id.bdayDatePicker)

        // initialDate is given as year-month-day
        if (initialDate.length > 0) {
            // For "1990-03-05" this gives init(1990, 2, 5), because the picker counts months from
            // 0. A string without three numeric parts throws here.
            val date = initialDate.split("-")

            val year = date[0].toInt()
            val month = date[1].toInt() - 1
            val day = date[2].toInt()

            datePicker.init(year, month, day, null)
        }

        return view
    }

    override fun onDestroyView() {
        val year: String = datePicker.year.toString()
        // This converts back to a 1-based month: picker month 2 becomes "3" and then "03". The
        // padding is dropped again when the value becomes an Int for the callback.
        var month: String = (datePicker.month + 1).toString()

        if (month.toInt() < 10) {
            month = "0" + month
        }

        var day: String = datePicker.dayOfMonth.toString()
        if (day.toInt() < 10) {
            day = "0" + day
        }
        onDateSet((day.toInt()), (month.toInt()), (year.toInt()))
        super.onDestroyView()
    }

    private object NoopDateCallback : (Int, Int, Int) -> Unit {
        override fun invoke(day: Int, month: Int, year: Int) {

        }
    }
}
