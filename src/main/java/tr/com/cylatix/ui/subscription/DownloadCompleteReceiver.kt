/*
 * Handles the system download-complete broadcast for a bill download. It looks up the finished
 * download by id, reads the saved file as a JSON response, Base64-decodes the PDF it carries and
 * writes those bytes back over the same file. The outcome is announced on the EventBus: a
 * FilePathEvent with the path on success, or a ClearEvent if any step fails. InvoiceDetailFragment
 * subscribes to both events.
 */
package tr.com.cylatix.ui.subscription

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Base64
import tr.com.cylatix.util.rxbus.ClearEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.FilePathEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import org.json.JSONObject

class DownloadCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(ctx: Context?, intent: Intent?) {
        if (intent == null || intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            return
        }
        val refID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        val query = DownloadManager.Query()
        query.setFilterById(refID)
        val manager = ctx?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = manager.query(query)
        // When the query returns no row for the id, nothing is posted, so subscribers receive
        // neither event.
        if (cursor.moveToFirst()) {
            try {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                val myDownloadPath = cursor.getString(columnIndex)
                // COLUMN_LOCAL_URI holds a URI string; dropping the "file:" prefix gives a path
                // File can open, and the same path is what FilePathEvent carries.
                val initialPath = myDownloadPath.replace("file:", "")
                val file = File(initialPath)
                // The downloaded file holds a JSON response; it is overwritten with the decoded PDF
                val stream = FileInputStream(file)
                val fc = stream.channel
                val bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())
                // The whole mapped file is decoded with the platform default charset before it is
                // parsed as JSON.
                val jsonStr = Charset.defaultCharset().decode(bb).toString()
                stream.close()
                val jObj = JSONObject(jsonStr)
                val response = jObj.getJSONObject("response")
                val base64PDF = response.getString("pdfbase64")
                val pdfAsBytes = Base64.decode(base64PDF, Base64.DEFAULT)
                // Opening with append = false truncates the file, so the JSON text is replaced
                // entirely by the decoded PDF bytes.
                val os = FileOutputStream(file, false)
                os.write(pdfAsBytes)
                os.flush()
                os.close()

                EventBus.instance.post(FilePathEvent(initialPath))
            } catch (e: Exception) {
                // Reached for any failure: unreadable file, invalid JSON, a missing response or
                // pdfbase64 key, bad Base64, or a write error.
                EventBus.instance.post(ClearEvent())
            }
        }
    }
}
