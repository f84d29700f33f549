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
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.main.MainActivity;

/** J25 the tickets list, J26 a new ticket, J27 a ticket's thread and a reply; from Account, Help. */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {
    private TicketActivity screen;
    private RecyclerView list;

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void openTickets() throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        tr.com.cylatix.ui.help.HelpActivity help = Flows.openHelp(main);
        help.findViewById(ViewIds.rl_ticket).performClick();
        screen = AppDriver.follow(help, TicketActivity.class);
        assertNotNull(screen);
        list = Flows.shown(screen, TicketListFragment.class).requireView().findViewById(ViewIds.recycler_view);
        Flows.row(list, 1);
    }

    @Test
    public void listShowsEachTicketWithItsStatus() throws Exception {
        int last = list.getAdapter().getItemCount() - 1;
        assertTrue(AppDriver.visibleTexts(Flows.row(list, last - 1)).startsWith("Fatura İtirazı\n"));
        View closed = Flows.row(list, last);
        assertTrue(AppDriver.visibleTexts(closed).startsWith("Diğer\n"));
        TextView status = closed.findViewById(ViewIds.tv_ticket_status_description);
        assertEquals("Kapandı", status.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.c_success), status.getCurrentTextColor());
    }

    @Test
    public void newTicketAsksForItsTopicThenIsFiledAndListed() throws Exception {
        screen.findViewById(ViewIds.btn_new_ticket).performClick();
        Flows.settle();
        NewTicketFragment form = Flows.shown(screen, NewTicketFragment.class);
        LinearLayout questions = form.requireView().findViewById(ViewIds.ll_question_container);
        AppDriver.idleUntil(() -> questions.getChildCount() == 2, 15000);

        ShadowDialog.reset();
        form.requireView().findViewById(ViewIds.btn_send).performClick();
        Dialog ask = AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(ask.getWindow().getDecorView()).contains("Konu"));
        ask.dismiss();

        // "Fatura İtirazı" brings its follow-up question from the server, right under the topic.
        Flows.pick(questions.getChildAt(0).findViewById(R.id.edit_text), 0);
        AppDriver.idleUntil(() -> questions.getChildCount() == 3, 15000);
        ((TextView) questions.getChildAt(1).findViewById(R.id.edit_text)).setText("F-2024-1188");
        ((TextView) questions.getChildAt(2).findViewById(R.id.edit_text)).setText("Aralık faturam iki kez kesildi.");
        int before = list.getAdapter().getItemCount();
        form.requireView().findViewById(ViewIds.btn_send).performClick();
        Dialog done = Flows.dialogShowing("numarası ile alınmıştır");
        done.findViewById(R.id.btn_go_back).performClick();
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == before + 1, 15000);
        assertTrue(AppDriver.visibleTexts(Flows.row(list, 0)).startsWith("Fatura İtirazı\n"));
        assertTrue(AppDriver.visibleTexts(Flows.row(list, 0)).contains("Açık"));
    }

    @Test
    public void threadTakesAReplyTheServerKeeps() throws Exception {
        int answered = list.getAdapter().getItemCount() - 2;
        Flows.row(list, answered).performClick();
        Flows.settle();
        TicketReplyFragment thread = Flows.shown(screen, TicketReplyFragment.class);
        RecyclerView messages = thread.requireView().findViewById(ViewIds.recycler_view);
        assertTrue(AppDriver.visibleTexts(Flows.row(messages, 2)).contains("arıza tespit edilmemiştir"));
        EditText reply = thread.requireView().findViewById(ViewIds.et_write_apply);

        // An empty reply goes out as it is and the server turns it down.
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Flows.dialogShowing("Lütfen mesajınızı yazınız.").dismiss();

        reply.setText("Sayaç fotoğrafını ekte gönderiyorum.");
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Flows.dialogShowing("Mesajınız iletilmiştir.").findViewById(R.id.btn_go_back).performClick();
        Flows.settle();
        assertEquals(4, messages.getAdapter().getItemCount());
        assertTrue(AppDriver.visibleTexts(Flows.row(messages, 3)).contains("Sayaç fotoğrafını ekte gönderiyorum."));

        // Back on the list, the server has reopened the ticket.
        RecyclerView.Adapter<?> shownBefore = list.getAdapter();
        thread.requireView().findViewById(ViewIds.iv_back).performClick();
        AppDriver.idleUntil(() -> list.getAdapter() != shownBefore, 15000);
        assertTrue(AppDriver.visibleTexts(Flows.row(list, answered)).contains("Açık"));
    }
}
