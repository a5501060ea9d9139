/*
 * Holds state for one SharingChannelsActivity that the sharing tasks share: the activity itself,
 * two status flags and the JSON payload that ShareDataTask writes once a share card is built.
 */
package app.chat.message2;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.chat.base.MessageTask;

public class SharingPresenter extends MessageTask {
    public boolean pending = false;
    public boolean finished = false;
    public String payload;

    public SharingChannelsActivity activity;

    public SharingPresenter(SharingChannelsActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
