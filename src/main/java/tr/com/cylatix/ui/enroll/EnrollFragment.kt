/*
 * Entry screen of enrollment. Its start button launches EnrollActivity through StartClickListener,
 * and on narrower screens the container gets a smaller top padding.
 */
package tr.com.cylatix.ui.enroll

import android.view.View
import kotlinx.android.synthetic.main.fragment_enroll.*
import tr.com.cylatix.core.display.DisplayUtils
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.ckcamlibel.R

class EnrollFragment : BaseFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_enroll
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        btn_start.setOnClickListener(StartClickListener(this))
        // The fragment must be attached here, because context is forced non-null.
        val screenWidth = DisplayUtils.getScreenWidth(context!!)

        // Smaller top padding on screens up to 1920 px
        if (screenWidth <=1920){
            val padding = ll_container.resources.getDimension(R.dimen.app_padding_smaller)
            // Only the top value is replaced; left, right and bottom keep their current values.
            // For example, width 1080 takes this branch and width 2560 keeps the layout's padding.
            ll_container.setPadding(ll_container.paddingLeft,padding.toInt(),ll_container.paddingRight,ll_container.paddingBottom)

        }

    }

    companion object {
        fun newInstance(): BaseFragment = EnrollFragment()
    }
}
