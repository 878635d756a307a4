/*
 * A RecyclerView adapter that renders restaurant cards for search results. Each card shows the
 * distance from addressLocation, the price level, the minimum order cost, a delivery or booking
 * time chosen by searchBehavour, the logo, opening hours and the like state. Callers must set
 * addressLocation and the search behaviour before the first bind, and supply data through
 * setRestaurants. A tap on a card goes to ItemNameClickListener. A tap on the heart flips the icon
 * and reports the restaurant id and the new state through onLikeChanged.
 */
package app.search.handlers

import android.animation.Animator
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.RestaurantShort
import app.util.Helpers
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import foodle.platform.a0d5.R

class RestaurantListAdapter :  RecyclerView.Adapter<RestaurantListAdapter.RestaurantViewHolder>(){

    /**
     * Used as the origin for every card's distance; a bind before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addressLocation : Location

    var restaurants: List<RestaurantShort> = ArrayList()
    var onRestaurantClick : (RestaurantShort) -> Unit = NoOpRestaurantAction
    /**
     * Receives the restaurant plus four views; defaults to a no-op object like the other
     * callbacks, so these can be invoked without null checks.
     */
    var actionListener : (RestaurantShort, View, View, View, View) -> Unit = NoOpActionViewsHandler
    /**
     * Called with the restaurant id and the new liked state.
     */
    var onLikeChanged : (Int, Boolean) -> Unit = NoOpLikeChangeHandler

    /**
     * Set by setSearchBehaviour or setDeliveryType; it must be assigned before binding, or the
     * comparison in onBindViewHolder throws.
     */
    lateinit var searchBehavour: String

    inner class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView by Helpers.bindView(this, R.id.restaurant_name)

        val textViewAddress: TextView by Helpers.bindView(this, R.id.restaurant_address)

        val textViewRating: TextView by Helpers.bindView(this, R.id.rating)

        val restaurant_description: TextView by Helpers.bindView(this, R.id.restaurant_description)

        val minimalCostTv: TextView by Helpers.bindView(this, R.id.minimalCostTv)

        val deliveryTimeTv: TextView by Helpers.bindView(this, R.id.deliveryTimeTv)

        val distancion: TextView by Helpers.bindView(this, R.id.distancion)

        val layoutRoot: ConstraintLayout by Helpers.bindView(this, R.id.restInfoLayout)

        val textViewWorkTimeFoodle: TextView by Helpers.bindView(this, R.id.time)


        val image_view: ShapeableImageView by Helpers.bindView(this, R.id.image_view)

        val price_class: TextView by Helpers.bindView(this, R.id.price_class)

        val price_class_disabled: TextView by Helpers.bindView(this, R.id.price_class_disabled)

        val icLikeWhite: ImageView by Helpers.bindView(this, R.id.icLikeWhite)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val restaurant = restaurants[position]


        val milliLoc = Location("test")
        milliLoc.latitude = restaurant.lat
        milliLoc.longitude = restaurant.long

        // distanceTo returns metres as a Float.
        val distance = addressLocation.distanceTo(milliLoc)

        // The kilometre text is cut, not rounded, to one decimal. For example, 2345.6 m becomes
        // 2.3456, splits into "2" and "3456", and shows as "2.3 км".
        if (distance >= 1000){
            val newDist = (distance/1000).toString().split(".")
            holder.distancion.text = "${newDist[0]}.${newDist[1].substring(0,1)} км"

        } else {
            // Below 1000 m the fraction is dropped without rounding, so 345.7 m shows as "345 м".
            val ne = distance.toString()
            val eleDist = if (ne.contains(".")){
                ne.split(".")[0]
            } else {
                ne
            }
            holder.distancion.text = "$eleDist м"
        }


        // Active signs show the price level, the rest are shown greyed out
        when (restaurant.restaurantRating) {
            0 -> {
                holder.price_class.text = "₽"
                holder.price_class_disabled.text = "₽₽₽"
            }
            1 -> {
                holder.price_class.text = "₽₽"
                holder.price_class_disabled.text = "₽₽"
            }
            2 -> {
                holder.price_class.text = "₽₽₽"
                holder.price_class_disabled.text = "₽"
            }
            else -> {
                holder.price_class.text = "₽₽₽₽"
                holder.price_class_disabled.text = ""
            }
        }

        holder.minimalCostTv.text = Helpers.formatPrice(restaurant.price, holder.itemView.context.resources)

        // Only the exact string "DELIVERY" shows deliveryInterval; any other mode shows
        // bookingInterval.
        if (searchBehavour.equals("DELIVERY")){
            holder.deliveryTimeTv.text = "${restaurant.deliveryInterval} мин"
        } else {
            holder.deliveryTimeTv.text = "${restaurant.bookingInterval} мин"
        }


        // Each tap builds a new ItemNameClickListener from this adapter, the bound restaurant and
        // this holder.
        holder.layoutRoot.setOnClickListener {
            ItemNameClickListener(this, restaurant, holder).onClick(it)

        }

        holder.textViewName.text = restaurant.name
        holder.textViewRating.text = restaurant.rating.toString()
        holder.textViewAddress.text = restaurant.address

        // Falls back to the older image field when newlogotype is empty.
        val isEmpty = restaurant.newlogotype.isEmpty()
        val logoUrl = if (isEmpty) {
            restaurant.image
        } else {
            restaurant.newlogotype
        }

        val context = holder.itemView.context

        Glide.with(context).load(logoUrl)
            .into(holder.image_view)


        // The "HH" pattern keeps only the hour, so 9:30 to 23:00 shows as "09 - 23 ч".
        val openTime = restaurant.startTime.toString("HH")
        val closeTime = restaurant.finishTime.toString("HH")
        holder.textViewWorkTimeFoodle.text = "$openTime - $closeTime ч"

        // The liked state is mirrored into the icon's tag, and the click handler toggles on the
        // tag rather than on restaurant.like. A rebind resets it from restaurant.like, so a change
        // survives scrolling only if the model is updated elsewhere.
        if (restaurant.like){
            holder.icLikeWhite.setImageResource(R.drawable.ic_like_active)
            holder.icLikeWhite.tag = "liked"

        } else {
            holder.icLikeWhite.setImageResource(R.drawable.ic_like_ginza)
            holder.icLikeWhite.tag = ""
        }

        holder.icLikeWhite.setOnClickListener {
            if (holder.icLikeWhite.tag.toString().equals("liked")){
                holder.icLikeWhite.setImageResource(R.drawable.ic_like_ginza)
                holder.icLikeWhite.tag = ""

                onLikeChanged(restaurant.id, false)
            } else {
                holder.icLikeWhite.setImageResource(R.drawable.ic_like_active)
                holder.icLikeWhite.tag = "liked"

                onLikeChanged(restaurant.id, true)
            }
        }

        holder.restaurant_description.text = restaurant.tags

        Log.v("restLoaded", "item ${restaurants.indexOf(restaurant)}")
        val h = holder.layoutRoot.height
        // Fades the card root to full opacity over 300 ms on every bind.
        holder.layoutRoot.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
    }

    override fun getItemCount(): Int {
        return this.restaurants.size
    }

    /**
     * Replaces the shown restaurants and redraws the list.
     */
    @JvmName("replaceRestaurants")
    fun setRestaurants(list: MutableList<RestaurantShort>) {
        restaurants = list
        notifyDataSetChanged()
    }

    /**
     * The order mode decides which interval a card shows; the liked list passes its own mode.
     */
    fun setSearchBehaviour(behaviour: String) {
        searchBehavour = behaviour
    }

    /**
     * Has the same effect as setSearchBehaviour.
     */
    fun setDeliveryType(behaviour: String) {
        searchBehavour = behaviour
    }

    /**
     * Renamed on the JVM for the same reason as replaceRestaurants: actionListener's own setter
     * has the same signature.
     */
    @JvmName("replaceActionListener")
    fun setActionListener(listener: (RestaurantShort, View, View, View, View) -> Unit) {
        actionListener = listener
    }

    /**
     * Stores the listener in actionListener, exactly like setActionListener.
     */
    fun setOnRestaurantClick(listener: (RestaurantShort, View, View, View, View) -> Unit) {
        actionListener = listener
    }

    fun setOnLikeChangedListener(listener: (Int, Boolean) -> Unit) {
        onLikeChanged = listener
    }

    object NoOpBooleanHandler : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) {
        }
    }

    object NoOpRestaurantListener : Function1<RestaurantShort, Unit> {
        override fun invoke(it: RestaurantShort) {
        }
    }

    object NoOpRestaurantAction : Function1<RestaurantShort, Unit> {
        override fun invoke(it: RestaurantShort) {
        }
    }

    object NoOpLikeChangeHandler : Function2<Int, Boolean, Unit>{
        override fun invoke(p1: Int, p2: Boolean) {

        }
    }

    object NoOpListConsumer : Function1<ArrayList<RestaurantShort>, Unit> {
        override fun invoke(it: ArrayList<RestaurantShort>) {
        }
    }
    object NoOpActionViewsHandler : Function5<RestaurantShort, View, View, View, View, Unit> {
        override fun invoke(p1: RestaurantShort, p2: View, p3: View, p4: View, p5: View) {
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        val restaurantView = inflater.inflate(R.layout.rest_item_delivery_ginza, parent, false)
        return RestaurantViewHolder(restaurantView)
    }


}
