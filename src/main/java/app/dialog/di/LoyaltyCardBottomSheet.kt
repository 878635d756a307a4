/*
 * Shows a loyalty card in a bottom sheet: the profile's phone and bonus amount as text, the phone
 * as a QR code, and the phone without formatting as a CODABAR barcode. The profile is assigned
 * from outside before showing, and it survives recreation through the saved instance state.
 * onCreateView binds the views and then renders each code the same way. It encodes the text into a
 * bit matrix, paints a black or white pixel per cell into an ARGB_4444 bitmap, and hands the
 * bitmap to Glide. An encoder IllegalArgumentException leaves that bitmap null.
 */
package app.dialog.di

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import foodle.platform.a0d5.R

import app.model.Profile

class LoyaltyCardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Must be assigned before the sheet is shown; onCreateView reads it and throws if it is still
     * unset. It is kept in the saved state, so a sheet that the fragment manager recreates has it.
     */
    lateinit var profile: Profile

    /**
     * These views are bound in onCreateView each time the view is created, and reading them before
     * that throws.
     */
    lateinit var phoneTextView: TextView
    lateinit var imeageViewBarCode: ImageView
    lateinit var imeageViewQrCode: ImageView
    lateinit var tvBonusesAmount: TextView
    lateinit var closeButton: AppCompatImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only overwrites profile when the saved state holds one, so a value assigned before
        // onCreate on a fresh sheet is kept.
        savedInstanceState?.getParcelable<Profile>("profile")?.let { profile = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("profile", profile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view =
            inflater.inflate(R.layout.loyality_card_bottom_sheet, container, false)

        phoneTextView = view.findViewById(R.id.phoneTextView)
        tvBonusesAmount = view.findViewById(R.id.tvBonusesAmount)
        imeageViewQrCode = view.findViewById(R.id.imeageViewQrCode)
        imeageViewBarCode = view.findViewById(R.id.imeageViewBarCode)
        closeButton = view.findViewById(R.id.closeButton)

        // phone is nullable here, and both encoders below force it to non-null.
        val phone = profile.phone
        val bonusAmount = profile.bonusAmount

        phoneTextView.text = phone
        tvBonusesAmount.text = bonusAmount.toString()


        val barCode: Bitmap? = try {
            val barcodeEncoder = MultiFormatWriter()

            val bitMatrix: BitMatrix = barcodeEncoder.encode(
                phone!!,
                BarcodeFormat.QR_CODE,
                300,
                300,
                null
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            // The buffer is row-major, so cell (x, y) sits at y * width + x. For a 300-wide
            // matrix, cell (5, 2) lands at index 605.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] =
                        if (bitMatrix.get(x, y)) resources.getColor(R.color.black)
                        else resources.getColor(R.color.white)
                }
            }

            val imageBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_4444
            )

            imageBitmap.setPixels(pixels, 0, 300, 0, 0, width, height)
            imageBitmap
        } catch (e: IllegalArgumentException) {
            null
        }

        // While the QR bitmap is null, Glide shows the ic_close placeholder in its place.
        Glide.with(requireContext()).load(barCode).apply(RequestOptions().placeholder(R.drawable.ic_close)).into(imeageViewQrCode)

        // Strip the phone formatting characters before encoding the barcode
        val qrBarCodePhone =
            phone!!.replace("(", "").replace(")", "").replace("-", "").replace(" ", "")
        // For example, 8 (900) 123-45-67 becomes 89001234567 before it is drawn as a 500 by 150
        // CODABAR image.
        val barCodeBitmap: Bitmap? = try {
            val barcodeEncoder = MultiFormatWriter()
            val bitMatrix: BitMatrix = barcodeEncoder.encode(
                qrBarCodePhone,
                BarcodeFormat.CODABAR,
                500, 150,
                null
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] =
                        if (bitMatrix.get(x, y)) resources.getColor(R.color.black)
                        else resources.getColor(R.color.white)
                }
            }

            val imageBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_4444
            )

            imageBitmap.setPixels(pixels, 0, 500, 0, 0, width, height)
            imageBitmap
        } catch (e: IllegalArgumentException) {
            null
        }

        // No placeholder is set here, so a null barcode bitmap leaves this view without an image.
        Glide.with(requireContext()).load(barCodeBitmap).into(imeageViewBarCode)

        closeButton.setOnClickListener {
            dismiss()
        }

        return view
    }

    /**
     * This only calls the superclass, so the view fields keep the old views until the next
     * onCreateView reassigns them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
