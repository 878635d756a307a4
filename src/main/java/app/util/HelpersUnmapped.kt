package app.util

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import d.f.a.e.i.i.l0

// Unused helpers moved here from Helpers.kt: they call R8-merged library members
// (d.e.h0.a.i, d.f.a.e.f.q.d_2.y0, RecyclerView.A()) that have no public counterpart, so this
// file stays out of the build.

/**
 * Only the first pair is written to bundle; the other two pairs go to d.e.h0.a.i instead.
 */
fun putBundleEntries(bundle: Bundle, key: String, value: String, key1: String, value1: String, key2: String, value2: String) {
    bundle.putString(key, value)
    d.e.h0.a.i(key1, value1)
    d.e.h0.a.i(key2, value2)
}

/**
 * y0 runs first; the indexing after it throws IndexOutOfBoundsException when position is outside
 * the list.
 */
fun getFromList(entry: l0, index: Int, collection: List<*>, position: Int): Any? {
    d.f.a.e.f.q.d_2.y0(entry.name, index, collection)
    // Only position picks the element; index goes to y0 alone.
    return collection[position]
}

/**
 * Returns the builder's whole text, so anything it held before recycler.A() is included.
 */
fun appendViewText(recycler: RecyclerView, builder: StringBuilder): String {
    builder.append(recycler.A())
    return builder.toString()
}
