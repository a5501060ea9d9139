package app.dynamic.translation.listeners;

import java.util.ArrayList;

import app.presentation.base.BaseTalkActivity;

/**
 * Static flags shared across translation screens; the delete tasks clear noticePending.
 */
public class TranslationPendingState  extends BaseTalkActivity {
    public static String pendingTranslationId = "";
    public static String pendingNoticeId = "";
    public static boolean noticePending = false;

    static {
        new ArrayList<>();
    }
}
