package tr.com.cylatix.di.component;

import tr.com.cylatix.data.local.SharedRepository;
import tr.com.cylatix.network.api.RestApi;
import tr.com.cylatix.util.feedback.AlertDisplay;

/**
 * Dependencies exposed by the application and activity components.
 */

public interface CoreComponent {

    /**
     * Both component implementations expose these, and the activity one forwards each call to the
     * app one.
     */
    SharedRepository getPreferences();

    RestApi getApi();

    AlertDisplay getToaster();
}
