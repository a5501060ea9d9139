/*
 * Opens LanguageGongxueCommentsActivity for the teacher shown by the holder's fragment. It passes
 * fragment.teacherId as the "memberId" extra and starts the screen through the fragment itself.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.LanguageGongxueCommentsActivity;

public class LanguageGongxueOpenListener implements View.OnClickListener {
    public final TeacherProfileFragment.SectionHolder holder;

    public LanguageGongxueOpenListener(TeacherProfileFragment.SectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), LanguageGongxueCommentsActivity.class);
        intent.putExtra("memberId", holder.fragment.teacherId);
        holder.fragment.startActivity(intent);
    }
}
