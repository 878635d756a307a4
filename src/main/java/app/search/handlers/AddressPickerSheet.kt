/*
 * A bottom-sheet dialog that lists the addresses handed to newInstance through an AddressAdapter,
 * with an add button and a done button. The host sets callbacks for adding, selecting, editing and
 * deleting. onCreateView points the adapter's select and delete callbacks at the sheet's own
 * callbacks and then dismisses the sheet. ADDRESSES has to be set before the view is created,
 * because onCreateView reads it. The binding exists from onCreateView until onDestroy.
 */
package app.search.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AddressesBinding
import app.model.UserAddress
import app.ui.sheet.SheetDialogFragment
import foodle.platform.a0d5.R

class AddressPickerSheet : SheetDialogFragment() {


    companion object {

        const val DEFAULT_POSITION = 0

        /**
         * Sets ADDRESSES on the new instance. The same list object is later given to the adapter,
         * so the sheet and the adapter share it.
         */
        fun newInstance(addresses: ArrayList<UserAddress>): AddressPickerSheet {
            val fragment = AddressPickerSheet()
            fragment.ADDRESSES = addresses
            return fragment
        }
    }

    /**
     * Set of available addresses, position corresponds indexes in array
     */
    lateinit var ADDRESSES:  ArrayList<UserAddress>

    @JvmField
    var onAddNewAddress: () -> Unit = NoOpAddAddressAction

    object NoOpAddAddressAction : () -> Unit {

        override fun invoke() {}
    }

    fun setOnAddNewAddress(value: () -> Unit) {
        onAddNewAddress = value;
    }


    @JvmField
    var onAddressSelected: (UserAddress) -> Unit = NoOpSelectedCallback

    /**
     * This callback has no explicit setter, so callers replace it through the property's ordinary
     * generated setter.
     */
    var onAddressDeleted: (UserAddress) -> Unit = NoOpDeletedCallback

    object NoOpSelectedCallback : (UserAddress) -> Unit {

        override fun invoke(p1: UserAddress) {}
    }

    object NoOpDeletedCallback : (UserAddress) -> Unit {

        override fun invoke(p1: UserAddress) {}
    }

    @JvmField
    var onAddressEdited: (UserAddress) -> Unit = NoOpEditedCallback

    object NoOpEditedCallback : (UserAddress) -> Unit {

        override fun invoke(p1: UserAddress) {}
    }

    fun setOnAddressSelected(value: (UserAddress) -> Unit) {
        onAddressSelected = value
    }

    fun setOnAddressEdited(value: (UserAddress) -> Unit) {
        onAddressEdited = value
    }

    /**
     * Nullable so that onDestroy can clear it. The !! uses in onCreateView depend on the
     * assignment made at the top of that method.
     */
    private var binding: AddressesBinding? = null


     init {
         // Sample addresses are built but not used; ADDRESSES must be set through newInstance
         arrayListOf<UserAddress>(
             UserAddress(
                 0,
                 "0","0",
                 "Котлин",
                 "45",
                 "0",
                 "7",
                 "0"),
             UserAddress(
                 0,
                 "0","0",
                "Ломоносова",
                 "34",
                 "0",
                 "9",
                 "0"
             )

         )

    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<AddressesBinding>(
                inflater,
                R.layout.bottom_sheet_my_address,
                container,
                true)

        // Reads ADDRESSES. If newInstance was not used to set it, this throws
        // UninitializedPropertyAccessException.
        val adapter = AddressAdapter(addressList = ADDRESSES)

        binding!!.addressesRecyclerView.adapter = adapter

        // The add button's listener receives the sheet. The done button's listener below receives
        // both the sheet and the adapter.
        binding!!.addAddress.setOnClickListener(ActionClickListener(this))

        binding!!.doneButton.setOnClickListener(
                SelectedAddressClickListener(
                        this,
                        adapter
                )
        )

        // Each adapter callback passes the address to the host's callback first and only then
        // closes the sheet, so the host sees the address before dismissal.
        adapter.onAddressSelected = {
            onAddressSelected(it)
            dismiss()
        }

        adapter.onAddressDeleted = {
            onAddressDeleted(it)
            dismiss()
        }

        return binding!!.root


    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed fragment no longer holds its view tree.
        this.binding = null
    }
}
