// Stands in for MVPArms' AppComponent: the app-wide Dagger component that screen components
// name as their dependency.
package com.jess.arms.di.component;

import android.app.Application;

/**
 * What the app-wide component hands to the components that depend on it.
 */
public interface AppComponent {
    Application application();
}
