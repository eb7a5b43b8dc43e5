package com.evvanor.gym.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * The module every screen passes to DaggerCommonComponent. The screens inject nothing; Dagger
 * writes the builder's commonModule(...) setter they call only for a module with an instance
 * provision, hence the one below.
 */
@Module
public class CommonModule {

    @Provides
    Context provideContext(Application application) {
        return application;
    }
}
