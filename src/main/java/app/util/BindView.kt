package app.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazy view delegates: the view is looked up by id on first read and then kept. Reading before
 * the view exists (a fragment before onCreateView, an activity before setContentView) or with an
 * id missing from the layout throws IllegalStateException.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = required(id) { findViewById<View>(it) }

/**
 * The view is null before onCreateView, so a first read at that point throws.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id) { view?.findViewById<View>(it) }

/**
 * Looks in the dialog's window first, and falls back to the fragment's view when there is no
 * dialog or the id is not in it.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = required(id) { findViewById<View>(it) }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = required(id) { findViewById<View>(it) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { itemView.findViewById<View>(it) }

/** The same delegates with the owner passed as the first argument. */
@JvmName("bindActivityView")
fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> = activity.bindView(id)

@JvmName("bindFragmentView")
fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = fragment.bindView(id)

@JvmName("bindHolderView")
fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    holder.bindView(id)

/** Other names the callers use for the same delegates. */
fun <V : View> View.bind(id: Int): ReadOnlyProperty<View, V> = bindView(id)

fun <V : View> bind(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> = fragment.bindView(id)

fun <V : View> View.inject(id: Int): ReadOnlyProperty<View, V> = bindView(id)

fun <V : View> View.binding(id: Int): ReadOnlyProperty<View, V> = bindView(id)

fun <V : View> RecyclerView.ViewHolder.view(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = bindView(id)

/**
 * The cast is unchecked, so a view of another type passes here and fails with ClassCastException
 * where the property is read.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
    LazyView { owner: T, property -> owner.finder(id) as V? ?: viewNotFound(id, property) }

private fun viewNotFound(id: Int, property: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${property.name}' not found.")

/**
 * Has no locking, so two threads reading for the first time at once may both run the lookup.
 */
private class LazyView<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A lookup that throws leaves value as Unset, so every later read searches again and
        // throws again until the view exists.
        if (value === Unset) {
            // Once found, the view is kept for the delegate's lifetime and the lookup never runs
            // again.
            value = initializer(thisRef, property)
        }
        return value as V
    }

    // A private sentinel, so no value returned by the initializer can equal it.
    private object Unset
}
