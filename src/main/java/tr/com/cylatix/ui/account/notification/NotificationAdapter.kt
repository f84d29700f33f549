/*
 * Shows a fixed list of inbox push objects in a RecyclerView, one row per item, all with the same
 * row layout and view holder. The list is kept as passed in and the adapter has no method to
 * replace it, so new data needs a new adapter.
 */
package tr.com.cylatix.ui.account.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsalio.ObsalioPushObject
import tr.com.ckcamlibel.R

class NotificationAdapter(context: Context, private val pushObjects: List<ObsalioPushObject>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built from the context given at construction the first time a row is created.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun getItemCount(): Int = pushObjects.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            inflater.inflate(
                R.layout.item_detail_row,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NotificationViewHolder.
        val viewHolder = holder as NotificationViewHolder
        viewHolder.bind(pushObjects[position])
    }
}
