/*
 * Dialog key listener that reports every key as handled, so keys such as Back cannot dismiss the
 * dialog it is attached to.
 */
package app.teacher.profile2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class KeyBlocker implements DialogInterface.OnKeyListener
{

    public KeyBlocker(AuditTeacherPresenter auditTeacherPresenter)
    {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return true;
    }
}
