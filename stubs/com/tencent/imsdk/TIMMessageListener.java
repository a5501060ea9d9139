// Stands in for the Tencent IM SDK (legacy TIM API): receives messages that arrive for the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
