/*
 * Adapter that renders bonus history rows from the items list it inherits from BaseAdapter. Each
 * row shows the title, a day.month date with an hour:minute time, and the bonus sum. The time and
 * date text is built by hand from the Joda date fields rather than through a formatter.
 */
package app.galvetra.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.adapter.BaseAdapter
import app.model.BonusItem
import app.util.bindView
import foodle.platform.a0d5.R

class GalveTraAdapter : BaseAdapter<BonusItem>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bonusTitle: TextView by bindView(this, R.id.bonusTitle)
        val bonusTime: TextView by bindView(this, R.id.bonusTime)
        val bonusAmount: TextView by bindView(this, R.id.bonusAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bonus_history_item, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only while every holder comes from this adapter's onCreateViewHolder.
        val holder = viewHolder as ViewHolder

        val bonusItem = items[position]
        val context = holder.itemView.context
        // LocalDate.toString gives the yyyy-MM-dd form, so after splitting on dashes the third
        // part is the day and the second is the month.
        val date = bonusItem.date.dayOfMonth().dateTime.toLocalDate().toString()
        val day = date.split("-")[2]
        val month = date.split("-")[1]
        val dateString = "$day.$month"
        // Minutes are padded to two digits, so minute 5 becomes "05" and the time reads 9:05;
        // hours are not padded.
        var minutes = bonusItem.date.toLocalTime().minuteOfHour.toString()
        if (minutes.length < 2) {
            minutes = "0$minutes"
        }
        val timeString = "${bonusItem.date.toLocalTime().hourOfDay}:$minutes"
        holder.bonusTitle.text = bonusItem.title
        // Joins the date and the time with the escaped character, with a space on each side.
        holder.bonusTime.text = "$dateString \u0432 $timeString"
        holder.bonusAmount.text = "${bonusItem.sum}"
    }
}
