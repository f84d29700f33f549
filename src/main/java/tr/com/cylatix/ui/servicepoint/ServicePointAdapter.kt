/*
 * Shows a fixed list of service points in a RecyclerView, one item_service_point row per entry,
 * each filled by a ServicePointViewHolder.
 */
package tr.com.cylatix.ui.servicepoint

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.ServicePointItem
import tr.com.ckcamlibel.R

class ServicePointAdapter(context: Context, private val servicePoints: List<ServicePointItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once, on the first row inflation.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun getItemCount(): Int = servicePoints.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        val itemView = inflater.inflate(R.layout.item_service_point, parent, false)
        return ServicePointViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ServicePointViewHolder.
        val servicePointViewHolder = holder as ServicePointViewHolder
        servicePointViewHolder.bind(servicePoints[position])
    }

}
