/*
 * Renders the loaded response into the fragment: a non-empty list gets a new ApplicationAdapter
 * and a vertical LinearLayoutManager on the recycler view, while a null or empty result reveals
 * the empty-state layout instead.
 */
package tr.com.cylatix.ui.applications

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ApplicationResponse

class ApplicationsObserver(
    private val fragment: ApplicationFragment,
    private val view: View
) : Observer<ApplicationResponse> {

    override fun onChanged(applicationResponse: ApplicationResponse?) {
        val applications = applicationResponse?.applications
        // For example, a response with null applications, or with zero items, goes to the else
        // branch.
        if (applications != null && applications.isNotEmpty()) {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
                .adapter =
                ApplicationAdapter(
                    view.context,
                    applications
                )

            fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
                .layoutManager =
                LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)

        } else {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_empty_application)
                .visibility = View.VISIBLE
        }

        // Runs after both branches, so the progress dialog opened in bindViews is closed on every
        // delivery.
        fragment.dismissProgressDialog()
    }
}
