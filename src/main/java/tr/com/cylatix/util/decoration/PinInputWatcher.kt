package tr.com.cylatix.util.decoration

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Girilen metne göre [textViews][TextView] item'larının
 * text'lerini güncelleyen ve [imageViews] görünürlüğünü
 * değiştiren [TextWatcher] örneği.
 *
 * @property textViews Pin kutucuklarındaki [TextView]'lar.
 * @property imageViews Pin kutucukları görselleri.
 *
 * @see [TextWatcher]
 */
class PinInputWatcher(
    private val textViews: List<TextView>,
    private val imageViews: List<ImageView>
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence throws here.
        s!!.let { sequence ->
            for (i in 0..5) {
                if (sequence.length > i) {
                    textViews[i].text = sequence[i].toString()
                    imageViews[i].visibility = View.GONE
                } else {
                    textViews[i].text = ""
                    imageViews[i].visibility = View.VISIBLE
                }
            }
        }
    }
}
