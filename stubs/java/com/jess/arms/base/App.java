// Stands in for MVPArms' App interface, implemented by the Application class.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/**
 * The Application gives BaseActivity and BaseFragment the component they pass to their
 * setup methods.
 */
public interface App {
    AppComponent getAppComponent();
}
