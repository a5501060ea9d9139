package app.media.files;

/**
 * The caller side of a call: the logged-in member. Resetting it ends the stored login.
 */
public class CallConfigHolder {

    public static CallConfigHolder instance = new CallConfigHolder();

    public String getHostId() {
        return App.instance.getAppName();
    }

    public void reset() {
        App.instance.logout();
    }

    public void clearLoginState() {
        App.instance.logout();
    }
}
