// Stand-in for the support library's LoaderManager (obfuscated name ar): hands on to android.app.LoaderManager.
package android.support.v4.app;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.b.l;

public class ar {

    private final LoaderManager manager;

    public ar(LoaderManager manager) {
        this.manager = manager;
    }

    public <D> void a(int id, Bundle args, a_2<D> callbacks) {
        manager.initLoader(id, args, new Callbacks<>(callbacks));
    }

    public <D> void b(int id, Bundle args, a_2<D> callbacks) {
        manager.restartLoader(id, args, new Callbacks<>(callbacks));
    }

    public interface a_2<D> {
        l<D> a(int id, Bundle args);

        void a(l<D> loader, D data);

        void a(l<D> loader);
    }

    private static class Callbacks<D> implements LoaderManager.LoaderCallbacks<D> {
        private final a_2<D> callbacks;

        Callbacks(a_2<D> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader<D> onCreateLoader(int id, Bundle args) {
            return (Loader<D>) callbacks.a(id, args);
        }

        @Override
        public void onLoadFinished(Loader<D> loader, D data) {
            callbacks.a((l<D>) loader, data);
        }

        @Override
        public void onLoaderReset(Loader<D> loader) {
            callbacks.a((l<D>) loader);
        }
    }
}
