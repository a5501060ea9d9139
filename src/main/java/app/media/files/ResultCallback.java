/*
 * Callback contract delivering a result string with an untyped data map.
 */
package app.media.files;

import java.util.Map;

public interface ResultCallback {
    void  onResult(String result,Map data);   
}
