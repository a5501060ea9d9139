package app.core;

/**
 * Held while the device id is read or written, so only one thread creates it.
 */
public class DeviceIdLock {
}
