/*
 * Base view model holding one CompositeDisposable for subclasses' subscriptions, disposed when the
 * view model is cleared.
 */
package tr.com.cylatix.ui.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {

	private CompositeDisposable disposable = new CompositeDisposable();


	protected final CompositeDisposable getDisposable() {
		return disposable;
	}


	@Override
	protected void onCleared() {
		disposable.dispose();
		super.onCleared();
	}

}
