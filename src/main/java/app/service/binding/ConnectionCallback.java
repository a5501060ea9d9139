/*
 * Marker type with no methods, passed to the MQTT service as its reference.
 */
package app.service.binding;

public interface ConnectionCallback {
}
