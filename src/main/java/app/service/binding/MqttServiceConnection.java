/*
 * Receives the MQTT service once a binding connects and hands it the stored callback.
 */
package app.service.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garvira.fennodex.util.mqtt.MQTTService;

public class MqttServiceConnection implements ServiceConnection {

	public ConnectionCallback callback;
    public MQTTService service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast works only for a binder of type MQTTService.LocalBinder. callback must be set
        // before connection, or null is handed over.
        service = ((MQTTService.LocalBinder)binder).getService();
        service.activityRef = callback;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
