/*
 * Fetches one user's personal profile by teacherId and lays out the teacher home screen according
 * to its teachingState. runInBackground emits the getPersonalProfile HttpResult; onResult parses
 * it and writes presenter fields (pendingTitle, teacherType, cachedId, pendingTag), activity
 * fields (shareContent, avatarUrl) and binding views. State "2" builds the full teacher layout:
 * sex and age line, per-minute prices, spoken-language tags and a self-intro video wired to
 * owner.helper. Any other state shows a cover image with nickname and avatar. A missing key throws
 * JSONException, which is printed and leaves the layout as far as it got.
 */
package app.teacher.profile2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.TeacherProfileBinding;
import app.dramevia.listeners.media.MuteState;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class TeacherProfileLoader extends BackgroundTask<HttpResult> {

    public final TeacherHomePresenter owner;
    /**
     * The profile to fetch; in state "2" it is also passed to loadCourseCount.
     */
    public final String teacherId;

    public TeacherProfileLoader(TeacherHomePresenter owner, String teacherId) {
        this.owner = owner;
        this.teacherId = teacherId;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // Only the network call runs in runInBackground; every view change happens in onResult.
        HttpResult r = api.getPersonalProfile(teacherId);
        subscriber.onNext(r);
    }

    @Override
    public void onResult(HttpResult r) {
        // A failed request leaves every view and field as it was.
        if (!r.isSuccess()) return;

        try {
            // r.getData() is reparsed from its string form.
            JSONObject data = new JSONObject(r.getData().toString());

            // --- 删除标记 ---
            if (data.has("deleteFlag")) {
                String flag = data.getString("deleteFlag");
                // Only deleteFlag "1" makes contentLayout visible; any other value, or no key,
                // leaves it as it was.
                if (StringUtils.hasText(flag) && flag.equals("1")) {
                    owner.activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
                }
            }

            // --- 黑名单 ---
            owner.pendingTitle = data.getInt("inBlackList") + "";

            // --- 教学状态 ---
            if (!data.has("teachingState")) {
                // Without teachingState the tags area is hidden and nothing below runs, not even
                // setupViewPager.
                owner.activity.getBinding().tagsContainer.setVisibility(View.GONE);
                return;
            }

            // teacherType is kept as the raw string, and setupViewPager gets it before any branch,
            // so the pager is built even if a later key is missing.
            owner.teacherType = data.getString("teachingState");
            owner.activity.setupViewPager(owner.teacherType);

            if (owner.teacherType.equals("2")) {

                owner.activity.getBinding().infoContainer.setVisibility(View.VISIBLE);
                owner.activity.getBinding().countText.setVisibility(View.VISIBLE);

                // Called before the remaining keys are read, so the course count is requested even
                // when a later key throws.
                owner.loadCourseCount(teacherId);

                owner.activity.getBinding().footerLayout.setVisibility(View.VISIBLE);

                // --- 在线状态 ---
                String online = data.getString("onlineState");
                // Any onlineState other than "1", including an empty string, marks the avatar
                // offline.
                if (online.equals("1")) {
                    owner.activity.getBinding().teacherAvatarSmall.setIfonline(true);
                } else {
                    owner.activity.getBinding().teacherAvatarSmall.setIfonline(false);
                }

                // --- 头像、昵称 ---
                owner.cachedId = data.getString("desc");
                // In this branch desc goes to owner.cachedId, nickname to shareContent and avatar
                // to pendingTag; the last two feed the name label and avatar image below.
                owner.activity.shareContent = data.getString("nickname");
                owner.pendingTag = data.getString("avatar");

                // --- 性别 & 年龄 ---
                String sex = data.getString("sex");
                String birthday = data.getString("birthday");

                String sexText = "" + sex;
                // With a birthday, birthday becomes " A <age label>" where A is formatAge of
                // calculateAge, and sexText becomes sex plus that text; without one, sexText is
                // just sex.
                if (StringUtils.hasText(birthday)) {
                    birthday = " " + StringUtils.formatAge(StringUtils.calculateAge(birthday)) + " "
                            + owner.activity.getString(R.string.age);
                    sexText = sex + " " + birthday;
                }

                // sexText has text whenever sex or birthday does, so a sex code with no birthday
                // still enters this branch.
                if (StringUtils.hasText(sexText)) {
                    // Only codes "0" and "1" prepend the gender word: sex "0" with age text T
                    // gives "<man> / T", and with no birthday just "<man>"; any other code shows T
                    // unchanged, or the empty birthday text when there is none.
                    if (sex.equals("0")) {
                        birthday = StringUtils.hasText(birthday) ? owner.activity.getString(R.string.man) + " / " + birthday
                                : owner.activity.getString(R.string.man);
                    } else if (sex.equals("1")) {
                        birthday = StringUtils.hasText(birthday) ? owner.activity.getString(R.string.female) + " / " + birthday
                                : owner.activity.getString(R.string.female);
                    }
                    TextView t = (TextView) owner.activity.findViewById(R.id.new_tehat_sexnannv);
                    t.setText(birthday);
                    t.setVisibility(View.VISIBLE);
                } else {
                    owner.activity.findViewById(R.id.new_tehat_sexnannv).setVisibility(View.GONE);
                }

                // --- 母语 ---
                owner.activity.getBinding().countLabel.setText(data.getString("nativeLang"));

                // avatarUrl on the activity mirrors the avatar path kept in pendingTag.
                owner.activity.avatarUrl = owner.pendingTag;

                Glide.with(owner.activity).load(MediaFiles.toImageUrl(owner.pendingTag))
                        .into(owner.activity.getBinding().teacherAvatarSmall);

                owner.activity.getBinding().nameLabel.setText(owner.activity.shareContent);

                // --- Video ---
                PlayerConfig baseConfig = new PlayerConfig();
                // The flags are set on baseConfig, and a second PlayerConfig built from it is the
                // one handed to videoView.
                baseConfig.continuousPlay = true;
                baseConfig.autoRotate = true;
                baseConfig.enableMirror = true;
                baseConfig.enablePreviewBuffer = true;
                baseConfig.enableCache = true;
                PlayerConfig playerConfig = new PlayerConfig(baseConfig);

                owner.activity.getBinding().videoView.setPlayerConfig(playerConfig);

                // Read under the key spelled teachingQulification; if it is missing, prices, tags
                // and video are all skipped.
                JSONObject teaching = data.getJSONObject("teachingQulification");

                String videoUri = teaching.getString("selfIntroVideo");
                JSONArray teachLangs = teaching.getJSONArray("teachLangs");

                String priceText = "";
                for (int i = 0; i < teachLangs.length(); i++) {
                    JSONObject lang = teachLangs.getJSONObject(i);
                    double price = Double.parseDouble(StringUtils.normalizePrice(lang.getString("price")));

                    // The price is divided by 30 and shown with two decimals, so a price of 45
                    // gives "1.50".
                    String perMinute = new DecimalFormat("######0.00").format(price / 30.0);
                    // Only entries after the first get a leading newline, so two languages give
                    // two lines with no trailing newline; each line is langName, the currency
                    // sign, the per-minute price and the minutes label.
                    if (i >= 1) {
                        priceText += "\n" + lang.getString("langName") + " \uffe5" + perMinute + " /" +
                                owner.activity.getString(R.string.minutsses);
                    } else {
                        priceText += lang.getString("langName") + " \uffe5" + perMinute + " /" +
                                owner.activity.getString(R.string.minutsses);
                    }
                }

                // --- 标签 ---
                JSONArray langs = teaching.getJSONArray("teachSpeakLangList");
                // tagFlow is emptied first so a reload does not duplicate tags.
                owner.activity.getBinding().tagFlow.removeAllViews();

                for (int i = 0; i < langs.length(); i++) {
                    JSONObject lang = langs.getJSONObject(i);

                    View v = LayoutInflater.from(owner.activity).inflate(R.layout.new_home_wojiang_layout, null);
                    ((TextView) v.findViewById(R.id.wojiangnae)).setText(lang.getString("langName"));

                    // The first entry always gets the muyudengji3 image whatever its level; later
                    // entries map level "1" to "3" onto dengji1 to dengji3, and any other level
                    // sets no image.
                    if (i == 0) {
                        ((ImageView) v.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                    } else {
                        String level = lang.getString("level");
                        if (level.equals("1")) ((ImageView) v.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);
                        else if (level.equals("2")) ((ImageView) v.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);
                        else if (level.equals("3")) ((ImageView) v.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);
                    }

                    owner.activity.getBinding().tagFlow.addView(v);
                }

                owner.activity.getBinding().subtitleLabel.setText(priceText);

                // --- 视频预览封面 ---
                if (StringUtils.hasText(videoUri)) {
                    // The URL, cover and controls below are set only when selfIntroVideo has text;
                    // otherwise the player keeps its config but gets no URL or controller.
                    owner.activity.getBinding().videoView.setUrl(videoUri);

                    String videoCover = teaching.getString("videoCover");

                    // videoCover is loaded as given, not passed through toImageUrl like the avatar
                    // and cover images.
                    Glide.with(owner.activity).load(videoCover).into(owner.helper.getThumb());

                    owner.helper.setFullscreenVisibility(true);

                    // The button's selected state mirrors the shared mute flag: selected means not
                    // muted.
                    owner.helper.setOnplayButtonSelect(!MuteState.muted);

                    // MuteState.muted is static, so the choice outlives this screen.
                    owner.helper.setFullsetOncLiner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the static flag and the button; pause and setMute run only
                            // when the player is currently playing, so a stopped player is left
                            // untouched.
                            if (!MuteState.muted) {
                                owner.helper.setOnplayButtonSelect(false);
                                MuteState.muted = true;
                                if (owner.activity.getBinding().videoView != null &&
                                        owner.activity.getBinding().videoView.isPlaying()) {
                                    owner.activity.getBinding().videoView.pause();
                                    owner.activity.getBinding().videoView.setMute(true);
                                }
                            } else {
                                owner.helper.setOnplayButtonSelect(true);
                                MuteState.muted = false;
                                if (owner.activity.getBinding().videoView != null &&
                                        owner.activity.getBinding().videoView.isPlaying()) {
                                    owner.activity.getBinding().videoView.pause();
                                    owner.activity.getBinding().videoView.setMute(false);
                                }
                            }
                        }
                    });

                    owner.helper.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // videoUri is captured from the enclosing method; the tag extra is a
                            // fixed string passed to FullScreenActivity.
                            owner.activity.startActivity(new Intent(owner.activity, FullScreenActivity.class)
                                    .putExtra("videoUri", videoUri)
                                    .putExtra("tag", "DynamicDetailedActivity"));
                        }
                    });

                    // The controller is attached last, after its thumb, buttons and listeners are
                    // set.
                    owner.activity.getBinding().videoView.setVideoController(owner.helper);
                }

                // State "2" ends here; the code below handles every other state.
                return;
            }

            // State "3" keeps infoContainer visible, while any other value hides both tags and
            // info; in both cases the count and footer are then hidden and the bottom bar and
            // cover image shown.
            if (owner.teacherType.equals("3")) {
                owner.activity.getBinding().infoContainer.setVisibility(View.VISIBLE);
            } else {
                owner.activity.getBinding().tagsContainer.setVisibility(View.GONE);
                owner.activity.getBinding().infoContainer.setVisibility(View.GONE);
            }

            owner.activity.getBinding().countText.setVisibility(View.GONE);
            owner.activity.getBinding().footerLayout.setVisibility(View.GONE);

            owner.activity.getBinding().bottomBar.setVisibility(View.VISIBLE);
            owner.activity.getBinding().flagImage.setVisibility(View.VISIBLE);

            // The title is cleared after setSupportActionBar, so any title set there is overwritten.
            owner.activity.setSupportActionBar(owner.activity.getBinding().toolbar);
            // The title is cleared after setSupportActionBar, so any title set there is
            // overwritten.
            owner.activity.getBinding().toolbar.setTitle("");

            // A missing cover key throws here, so nickname, avatar and online state below stay
            // unset.
            String cover = data.getString("cover");
            if (StringUtils.hasText(cover)) {
                Glide.with(owner.activity).load(MediaFiles.toImageUrl(cover))
                        .into(owner.activity.getBinding().flagImage);
                // The listener is attached only when a cover exists; ImageActivity gets key "2"
                // and the same converted URL that Glide loaded.
                owner.activity.getBinding().flagImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(owner.activity, ImageActivity.class);
                        intent.putExtra("key", "2");
                        intent.putExtra("url", MediaFiles.toImageUrl(cover));
                        owner.activity.startActivity(intent);
                    }
                });
            }

            // desc is not read in this branch, so cachedId keeps its earlier value.
            owner.activity.shareContent = data.getString("nickname");
            owner.pendingTag = data.getString("avatar");

            owner.activity.avatarUrl = owner.pendingTag;

            owner.activity.getBinding().nicknameLabel.setText(owner.activity.shareContent);
            Glide.with(owner.activity).load(MediaFiles.toImageUrl(owner.pendingTag))
                    .into(owner.activity.getBinding().teacherAvatar);

            // Same rule as in state "2": only "1" marks the avatar online.
            if (data.getString("onlineState").equals("1")) {
                owner.activity.getBinding().teacherAvatar.setIfonline(true);
            } else {
                owner.activity.getBinding().teacherAvatar.setIfonline(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
