/*
 * Carries request parameters as a map from name to value.
 */
package app.media.files;

import java.util.HashMap;

public class RequestParams {

    public HashMap<String, Object> params = new HashMap<>();

    public void reset() {
    }
}
