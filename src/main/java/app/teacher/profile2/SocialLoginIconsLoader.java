/*
 * Fetches third-party account info from the remote API and sets each of six social-login icons to
 * either a colored or a gray drawable. runInBackground emits the response data as a string, or
 * null on failure. onSuccess does not parse that string: it searches it for each platform keyword.
 * A platform whose keyword appears gets its colored icon, and the others get their gray version.
 * When the string is null or empty, all six icons are gray.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CourseDetailBinding2;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import rx.Subscriber;

//load_login_icon
public class SocialLoginIconsLoader extends BackgroundTask {
    public final MyTeacherPresenter presenter;

    public SocialLoginIconsLoader(MyTeacherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getThirdPartyInfos();
        subscriber.onNext(result.success ? result.data.toString(): null);
    }

    @Override
    public void onSuccess(Object _result) {
        String result = (String) _result;
        // A null or empty result falls to the else branch, which sets every icon to gray so none
        // keeps the drawable from an earlier load.
        if(StringUtils.isNotEmpty(result)) {
            // The search is case-sensitive and covers the whole text, so the keyword anywhere in
            // any field counts. Each platform check below is independent, and each icon is always
            // set to exactly one of its two drawables.
            if (result.indexOf("QQ") != -1) {
                presenter.activity.getBinding().qqIcon.setImageResource(R.drawable.login_qq_icon);
            } else presenter.activity.getBinding().qqIcon.setImageResource(R.drawable.ssdk_oks_classic_qq_gray);
            if (result.indexOf("WECHAT") != -1) {
                presenter.activity.getBinding().wechatIcon.setImageResource(R.drawable.login_logo_wechat);
            } else presenter.activity.getBinding().wechatIcon.setImageResource(R.drawable.ssdk_oks_classic_wechat_gray);
            if (result.indexOf("FACEBOOK") != -1) {
                presenter.activity.getBinding().facebookIcon.setImageResource(R.drawable.login_facebook);
            } else presenter.activity.getBinding().facebookIcon.setImageResource(R.drawable.ssdk_oks_classic_facebook_gray);
            if (result.indexOf("WEIBO") != -1) {
                presenter.activity.getBinding().weiboIcon.setImageResource(R.drawable.login_sina_icon);
            } else presenter.activity.getBinding().weiboIcon.setImageResource(R.drawable.ssdk_oks_classic_sinaweibo_gray);
            if (result.indexOf("GOOGLE") != -1) {
                presenter.activity.getBinding().googleIcon.setImageResource(R.drawable.login_google);
            } else presenter.activity.getBinding().googleIcon.setImageResource(R.drawable.ssdk_oks_classic_googleplus_gray);
            if (result.indexOf("TWITTER") != -1) {
                presenter.activity.getBinding().twitterIcon.setImageResource(R.drawable.login_witter);
            } else presenter.activity.getBinding().twitterIcon.setImageResource(R.drawable.ssdk_oks_classic_twitter_gray);
        } else {
            presenter.activity.getBinding().qqIcon.setImageResource(R.drawable.ssdk_oks_classic_qq_gray);
            presenter.activity.getBinding().wechatIcon.setImageResource(R.drawable.ssdk_oks_classic_wechat_gray);
            presenter.activity.getBinding().facebookIcon.setImageResource(R.drawable.ssdk_oks_classic_facebook_gray);
            presenter.activity.getBinding().weiboIcon.setImageResource(R.drawable.ssdk_oks_classic_sinaweibo_gray);
            presenter.activity.getBinding().googleIcon.setImageResource(R.drawable.ssdk_oks_classic_googleplus_gray);
            presenter.activity.getBinding().twitterIcon.setImageResource(R.drawable.ssdk_oks_classic_twitter_gray);
        }
    }
}
