/*
 * Stand-in for androidx.hilt:hilt-work's HiltWrapper_WorkerFactoryModule, which is listed in
 * DreamBookApplication_HiltComponents.SingletonC's modules; hilt-work is not served here. The app
 * injects nothing from it (no workers, no HiltWorkerFactory, no WorkManager), so it binds nothing.
 */
package androidx.hilt.work;

import dagger.Module;

@Module
public final class HiltWrapper_WorkerFactoryModule {
    private HiltWrapper_WorkerFactoryModule() {}
}
