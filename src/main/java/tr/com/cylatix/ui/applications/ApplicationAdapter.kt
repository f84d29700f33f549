/*
 * Turns a fixed list of ApplicationItem into RecyclerView rows: each row inflates
 * item_application, is wrapped in an ApplicationViewHolder, and is filled by that holder's bind
 * with the item at its position.
 */
package tr.com.cylatix.ui.applications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.ApplicationItem
import tr.com.ckcamlibel.R

class ApplicationAdapter(
    context: Context,
    private val applications: List<ApplicationItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on the first row inflation; the constructor context is kept only by this lambda.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return applications.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_application, parent, false)
        return ApplicationViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ApplicationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ApplicationViewHolder).bind(applications[position])
    }
}
