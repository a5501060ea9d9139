package app.media.files;

import android.app.Application;

public class App extends Application {

    public static App instance = null;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // Not supported here; always throws.
    public void initServices() {
        throw null;
    }

    // Not supported here; always throws.
    public String getAppName() {
        throw null;
    }


}
