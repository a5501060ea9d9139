/*
 * Opens LanguageGongxueCommentsActivity from the fragment held in the given ProfileFragmentHolder,
 * passing as the memberId extra the value Application.instance2 returns at click time rather than
 * at construction.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.teacher.LanguageGongxueCommentsActivity;

/**
 * Opens the comments screen for the current member.
 */
public class CommentsClickListener implements View.OnClickListener {

    private final ProfileFragment.ProfileFragmentHolder holder;

    public CommentsClickListener(ProfileFragment.ProfileFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), LanguageGongxueCommentsActivity.class);
        intent.putExtra("memberId", Application.instance2.getMemberId());
        holder.fragment.startActivity(intent);
    }
}
