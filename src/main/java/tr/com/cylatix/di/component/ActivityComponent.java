/*
 * Declares the activity component contract: inject fills a BaseActivity, plus the inherited core
 * getters.
 */
package tr.com.cylatix.di.component;

import tr.com.cylatix.ui.base.BaseActivity;

/**
 * Injects dependencies into activity.
 */
public interface ActivityComponent extends ActivityDependencies {

    void inject(BaseActivity activity);
}
