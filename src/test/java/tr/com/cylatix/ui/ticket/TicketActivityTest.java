/*
 * Opens the tickets screen from Help after logging in, then checks the list, filing a new ticket,
 * and a reply in a thread. openTickets sets screen, list and empty, which the tests read
 * afterwards. It waits until the list has an adapter or the empty view is visible, since either
 * one means the server has answered. One customer has existing tickets and the other has none, so
 * that customer's list starts empty.
 */
package tr.com.cylatix.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.main.MainActivity;

/** J25 the tickets list, J26 a new ticket, J27 a ticket's thread and a reply; from Account, Help. */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest extends AgainstStubServer {
    private TicketActivity screen;
    private RecyclerView list;
    private View empty;

    private void openTickets(String id, String password) throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.logIn(main, id, password);
        tr.com.cylatix.ui.help.HelpActivity help = Flows.openHelp(main);
        help.findViewById(ViewIds.rl_ticket).performClick();
        // follow returns the TicketActivity started from the Help screen; the assertion fails if
        // none was started.
        screen = AppDriver.follow(help, TicketActivity.class);
        assertNotNull(screen);
        list = Flows.shown(screen, TicketListFragment.class).requireView().findViewById(ViewIds.recycler_view);
        empty = screen.findViewById(ViewIds.ll_empty_ticket);
        // A customer with tickets gets an adapter and one without gets the empty view, so the wait
        // accepts either.
        AppDriver.idleUntil(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE, 15000);
    }

    @Test
    public void listShowsEachTicketWithItsStatus() throws Exception {
        openTickets("12345678950", "Sifre123");
        // Rows are counted from the end: the last is the closed "Diğer" ticket and the one before
        // it is "Fatura İtirazı".
        int last = list.getAdapter().getItemCount() - 1;
        assertTrue(AppDriver.visibleTexts(Flows.row(list, last - 1)).startsWith("Fatura İtirazı\n"));
        View closed = Flows.row(list, last);
        assertTrue(AppDriver.visibleTexts(closed).startsWith("Diğer\n"));
        TextView status = closed.findViewById(ViewIds.tv_ticket_status_description);
        assertEquals("Kapandı", status.getText().toString());
        // A closed status is drawn in c_success.
        assertEquals(ContextCompat.getColor(screen, R.color.c_success), status.getCurrentTextColor());
    }

    @Test
    public void newTicketAsksForItsTopicThenIsFiledAndListed() throws Exception {
        openTickets("10000000146", "Deneme12");
        screen.findViewById(ViewIds.btn_new_ticket).performClick();
        Flows.settle();
        NewTicketFragment form = Flows.shown(screen, NewTicketFragment.class);
        LinearLayout questions = form.requireView().findViewById(ViewIds.ll_question_container);
        // The form starts with two questions, loaded from the server.
        AppDriver.idleUntil(() -> questions.getChildCount() == 2, 15000);
        // For a customer with no tickets, the empty view stays visible while the form is open.
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Clears earlier dialogs so latestDialog returns the one raised by this send.
        ShadowDialog.reset();
        form.requireView().findViewById(ViewIds.btn_send).performClick();
        Dialog ask = AppDriver.latestDialog();
        // Sending without a topic raises a dialog that names "Konu".
        assertTrue(AppDriver.visibleTexts(ask.getWindow().getDecorView()).contains("Konu"));
        ask.dismiss();

        // "Arıza / Kesinti" brings its labelled follow-ups from the server, right under the topic.
        Flows.pick(questions.getChildAt(0).findViewById(R.id.edit_text), 1);
        // The count grows from 2 to 4: the two follow-ups go in at positions 1 and 2, and the text
        // field moves to 3.
        AppDriver.idleUntil(() -> questions.getChildCount() == 4, 15000);
        assertEquals("Tesisat numarası", String.valueOf(((TextInputLayout) questions.getChildAt(1).findViewById(R.id.input_layout)).getHint()));
        assertEquals("Kesinti başlangıcı", String.valueOf(((TextInputLayout) questions.getChildAt(2).findViewById(R.id.input_layout)).getHint()));
        Flows.type(questions.getChildAt(1).findViewById(R.id.edit_text), "4000555555");
        TextView since = questions.getChildAt(2).findViewById(R.id.edit_text);
        Flows.pickDate(since, 2026, 11, 3);
        // pickDate was given month 11 and the field shows month 12, so the month argument counts
        // from 0; the day and month are not zero-padded.
        assertEquals("3.12.2026", since.getText().toString());
        Flows.type(questions.getChildAt(3).findViewById(R.id.edit_text), "Sabahtan beri elektrik yok.");
        form.requireView().findViewById(ViewIds.btn_send).performClick();
        Dialog done = Flows.dialogShowing("numarası ile alınmıştır");
        done.findViewById(R.id.btn_go_back).performClick();
        // After the success dialog closes, the list reloads with the new ticket as its only row.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 15000);
        assertTrue(AppDriver.visibleTexts(Flows.row(list, 0)).startsWith("Arıza / Kesinti\n"));
        // The empty view hides once the list has a row.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void threadTakesAReplyTheServerKeeps() throws Exception {
        openTickets("12345678950", "Sifre123");
        // The answered ticket is second from last.
        int answered = list.getAdapter().getItemCount() - 2;
        Flows.row(list, answered).performClick();
        Flows.settle();
        TicketReplyFragment thread = Flows.shown(screen, TicketReplyFragment.class);
        RecyclerView messages = thread.requireView().findViewById(ViewIds.recycler_view);
        // The third message holds the answer to the ticket.
        assertTrue(AppDriver.visibleTexts(Flows.row(messages, 2)).contains("arıza tespit edilmemiştir"));
        EditText reply = thread.requireView().findViewById(ViewIds.et_write_apply);

        // An empty reply goes out as it is and the server turns it down.
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The refusal dialog is dismissed, so the next send's dialog is the one that is found.
        Flows.dialogShowing("Lütfen mesajınızı yazınız.").dismiss();

        reply.setText("Sayaç fotoğrafını ekte gönderiyorum.");
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Flows.dialogShowing("Mesajınız iletilmiştir.").findViewById(R.id.btn_go_back).performClick();
        Flows.settle();
        // The thread grows from 3 to 4 messages, and the reply is the last one.
        assertEquals(4, messages.getAdapter().getItemCount());
        assertTrue(AppDriver.visibleTexts(Flows.row(messages, 3)).contains("Sayaç fotoğrafını ekte gönderiyorum."));

        // Back on the list, the server has reopened the ticket.
        RecyclerView.Adapter<?> shownBefore = list.getAdapter();
        thread.requireView().findViewById(ViewIds.iv_back).performClick();
        // The old adapter is captured, so the wait ends only when the list shows a new one after
        // reloading.
        AppDriver.idleUntil(() -> list.getAdapter() != shownBefore, 15000);
        // The reply has reopened the ticket on the server, and its row now reads "Açık".
        assertTrue(AppDriver.visibleTexts(Flows.row(list, answered)).contains("Açık"));
    }
}
