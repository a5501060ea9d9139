/*
 * Holds a server response envelope: success flag, message, error code and text, trace id, and an
 * untyped data payload.
 */
package app.api.model;

public class HttpResult<T> {
    public boolean success;
    public String message;
    public String traceId;
    public String errorCode;
    public String errorMessage;
    public Object data;
    
    public Object getData() {
        return data;
    }
    
    
    public boolean isSuccess() {
        return success;
    }
}
