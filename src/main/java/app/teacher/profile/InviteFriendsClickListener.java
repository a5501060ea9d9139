/*
 * Click handler that opens MySharInvitefriendsActivity through the fragment of the
 * ReferCountLoader that created it. ReferCountLoader attaches it to inviteText when the referral
 * count is above zero.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;

public class InviteFriendsClickListener implements View.OnClickListener {
    public final ReferCountLoader loader;
    public InviteFriendsClickListener(ReferCountLoader loader) {this.loader = loader; }

    @Override
    public void onClick(View v) {
        loader.fragment.startActivity(new Intent(loader.fragment.getContext(), MySharInvitefriendsActivity.class));
    }
}
