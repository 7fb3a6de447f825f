/*
 * Builds the application-wide SingletonComponent once at start, and any context can reach it
 * through the static graph lookup.
 */
package stasis.client_android;

import android.app.Application;
import android.content.Context;

import app.di.SingletonComponent;
import app.modules.AppContextModule;

/**
 * The application: at start it makes its object graph, from which the screens, view models and the engine get
 * their objects ({@link #graph}).
 */
public class StasisClientApplication extends Application {
    public SingletonComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new SingletonComponent(new AppContextModule(this));
    }

    /** The object graph of the application the context belongs to. */
    public static SingletonComponent graph(Context context) {
        // Goes through the application context, so an activity, service or fragment context all
        // reach the one component. Android runs the Application's onCreate before any activity, so
        // the field is set by then.
        return ((StasisClientApplication) context.getApplicationContext()).component;
    }
}
