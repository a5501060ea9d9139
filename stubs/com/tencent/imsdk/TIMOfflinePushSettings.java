// Stands in for the Tencent IM SDK (legacy TIM API): offline push switch, kept as plain data.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
