/*
 * ScrollView that reports the focused child once scrolling quiets down. onScrollChanged pushes the
 * focused child into a PublishSubject whenever one scroll step moves more than 20 pixels
 * vertically; each constructor wires that subject through a 100 ms debounce onto the main thread
 * to ScrollChangeConsumer.INSTANCE.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public final class CKScrollView extends ScrollView {
    private PublishSubject<View> scrollChange;

    public CKScrollView(Context context) {
        super(context);
        this.scrollChange = PublishSubject.create();
        // Debounce keeps only the last child pushed in a burst and delivers it 100 ms after that
        // push; steps under the threshold push nothing, so they don't restart the wait.
        this.scrollChange.debounce(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ScrollChangeConsumer.INSTANCE);
    }

    public CKScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollChange = PublishSubject.create();
        this.scrollChange.debounce(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ScrollChangeConsumer.INSTANCE);
    }

    public CKScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scrollChange = PublishSubject.create();
        this.scrollChange.debounce(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ScrollChangeConsumer.INSTANCE);
    }

    @Override // android.widget.ScrollView, android.view.View
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Either direction counts: t going from 75 to 100 gives 25 and emits, 100 to 110 gives 10
        // and doesn't; horizontal change is ignored.
        if (t - oldt > 20 || oldt - t > 20) {
            Log.d("debounce2", "debounce2");
            View focusedChild = getFocusedChild();
            if (focusedChild != null) {
                this.scrollChange.onNext(focusedChild);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
