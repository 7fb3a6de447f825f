package stasis.client_android;

import android.app.Application;

public class StasisClientApplication extends Application {
}
