/*
 * Turns the raw offsets an AppBarLayout reports into three states and calls onStateChanged only
 * when the state differs from the last one seen. Subclasses therefore get one callback per
 * transition rather than one per scroll frame. The state field is shared between the two:
 * onOffsetChanged reads it to detect a change and writes it afterwards.
 */
package app.appbar.state;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener
        implements AppBarLayout.OnOffsetChangedListener {
    /** 初始状态 */
    public ScrollState state = ScrollState.IDLE;

    /** 用于记录AppBarLayout状态的枚举类 */
    public enum ScrollState {
        /** 展开状态 */
        EXPANDED,

        /** 折叠状态 */
        COLLAPSED,

        /** 中间状态 */
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means fully expanded; Math.abs lets a negative offset be compared with the
        // total scroll range. Example: with a range of 300, offset -300 gives COLLAPSED and -120
        // gives IDLE.
        if (offset == 0) {
            if (state != ScrollState.EXPANDED) {
                onStateChanged(appBarLayout, ScrollState.EXPANDED);
            }

            state = ScrollState.EXPANDED;
        }
        else if (Math.abs(offset) >= appBarLayout
                .getTotalScrollRange()) {
            if (state != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }

            state = ScrollState.COLLAPSED;
        }
        else {
            if (state != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE);
            }

            state = ScrollState.IDLE;
        }
    }

    /**
     * 方法描述：抽象的状态改变抽象方法<br>
     * @param appBarLayout AppBarLayout自己
     * @param state 状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout,
                                        ScrollState state);
}
