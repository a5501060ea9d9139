/*
 * Builds account, auth, course and feedback requests as form-parameter maps and sends each one
 * through the inherited postResult. postResult posts the map and parses the JSON reply into an
 * HttpResult. Several methods add device details that are read at call time: brand and model,
 * device id, Android release and app version. No method keeps state between calls, and
 * getTodayZeroTime sends nothing at all; it only formats a timestamp.
 */
package app.api.service;

import android.os.Build;
import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.App;
import app.media.files.AppUtil;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.HttpApi;

import java.net.URLEncoder;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

public class AccountApi extends HttpApi{
	
	public AccountApi(OkHttpClient client) {
		super(client);
	}
	
	/**
	 * Arguments are stored by position, not by their names: content goes under languageId,
	 * natLanId under courseName, langLevel under courseObjective, and so on until courseGoal goes
	 * under exclusive. buildPostRequest drops any null argument from the form.
	 */
	public HttpResult createCourse(String content, String natLanId, String langLevel, String introduction, String description, String acceptance, String studentType, String studentLanType, String courseGoal) throws Exception{
		Map<String, Object> params = AppHelper.createTwoEntryMap("languageId", content, "courseName", natLanId);
		params.put("courseObjective", langLevel);
		params.put("courseSuitableStudents", introduction);
		params.put("courseDescription", description);
		params.put("courseCover", acceptance);
		params.put("courseSlides", studentType);
		params.put("saveMode", studentLanType);
		params.put("exclusive", courseGoal);
		String url = "/course/create.json";
		return postResult(url, params);
	}
	
	/**
	 * Returns the start of today in the device's default zone as ISO offset text, URL-encoded. For
	 * example, midnight at offset +08:00 ends in T00%3A00%3A00%2B08%3A00, with the colons and the
	 * plus sign escaped.
	 */
	public String getTodayZeroTime(){
		ZonedDateTime firstMomentOfToday = ZonedDateTime.ofInstant( Instant.now() , ZoneId.systemDefault() ).truncatedTo( ChronoUnit.DAYS ).truncatedTo(ChronoUnit.SECONDS);
		String todayZeroTimeStr=firstMomentOfToday.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
		todayZeroTimeStr = URLEncoder.encode(todayZeroTimeStr);
		Log.e("_______todayZeroTimeStr_______", AppHelper.concatFourStrings(firstMomentOfToday.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),"_____________________________",todayZeroTimeStr,"____").append(URLEncoder.encode(firstMomentOfToday.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))).toString());
		return todayZeroTimeStr;
	}
	
	/**
	 * lang must be non-null because its length is read; an empty string falls back to the device
	 * locale's language.
	 */
	public HttpResult authDevice(String lang) throws Exception{
		String versionNr = ""+ AppUtil.getVersionName();
		if(lang.length() <= 0)
			lang = App.instance.getResources().getConfiguration().locale.getLanguage();
		// The raw offset ignores daylight saving and is in milliseconds, so dividing by 60000
		// gives minutes. For example, 19800000 gives 330 and the text +05:30, while -12600000
		// gives -210 and -03:30. Math.abs keeps both digit groups positive, so only the prefix
		// carries the sign.
		int rawOffsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
		String timezone = String.format(Locale.US, "%s%02d:%02d", rawOffsetMinutes < 0 ? "-" : "+", Math.abs(rawOffsetMinutes) / 60, Math.abs(rawOffsetMinutes) % 60);
		Map<String,Object> params=AppHelper.createTwoEntryMap("lang", lang, "version", versionNr);
		params.put("timezone",timezone);
		params.put("phoneType", Build.BRAND +" "+ Build.MODEL);
		params.put("deviceId", AppUtil.getDeviceId());
		params.put("phoneOSVersion", "Android " + Build.VERSION.RELEASE);
		String url="/auth/device.json";
		return postResult(url, params);
	}



    /**
     * The path /user/login.json is one of the few that resolveUrl sends to the port-8060 base
     * instead of the default host.
     */
    public HttpResult loginWithToken() throws Exception{
        Map<String,Object> params=new HashMap<String, Object>();
        params.put("userid", App.instance.getAppName());
        try {
            RemoteApi chatApi=InstanceRegistry.getInstance(RemoteApi.class);
            // A failure reading the active login info from the registered RemoteApi is printed and
            // rethrown, so no request is sent without a token.
            params.put("token",chatApi.getActiveLoginInfo().avatar.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return postResult("/user/login.json", params);
    }
	/**
	 * Uses the same positional mapping as createCourse, shifted by the leading courseId, and sends
	 * no courseSlides entry.
	 */
	public HttpResult modifyCourseDraft(String courseId, String content, String natLanId, String langLevel, String introduction, String description, String acceptance, String studentType, String studentLanType) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("courseId",courseId, "languageId", content);
		params.put("courseName", natLanId);
		params.put("courseObjective",langLevel);
		params.put("courseSuitableStudents",introduction);
		params.put("courseDescription",description);
		params.put("courseCover",acceptance);
		params.put("saveMode",studentType);
		params.put("exclusive", studentLanType);
		return postResult("/course/courseDraftModify.json", params);
	}
	
	public HttpResult submitSuggestion(String content,String phoneNr, String submitCountryId) throws Exception{
		Map<String, Object> params=AppHelper.createSingleEntryMap("content", content);
		params.put("appVersion","Android "+ AppUtil.getVersionName());
		params.put("phoneType", Build.BRAND +" "+ Build.MODEL);
		params.put("contact", phoneNr);
		// The location comes from the user_location preferences; if lat or lon was never stored,
		// the empty default is sent.
		String currentLatitude= new PrefsStore("user_location").get("lat","").toString();
		String currentLongitude=new PrefsStore("user_location").get("lon","").toString();
		params.put("longitude", currentLongitude);
		params.put("latitude", currentLatitude);
		params.put("submitCountryId",submitCountryId);
		String url="/guest/suggestion/create.json";
		return postResult(url, params);
	}
	
	/**
	 * On a failed login, postResult copies the reply's time field into errorCode, so callers read
	 * it from there.
	 */
	public HttpResult login(String username,String password,String phoneFlag) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("account", username, "pwd", password);
		params.put("countryCode",phoneFlag);
		return postResult("/auth/login.json", params);
	}
	
	public HttpResult resetPassword(String account,String password,String authorizeCode,String phoneFlag) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("account", account, "pwd", password);
		params.put("validCode",authorizeCode);
		params.put("countryCode",phoneFlag);
		params.put("deviceId", AppUtil.getDeviceId());
		return postResult("/auth/resetpwd.json", params);
	}
	
	public HttpResult register(String account,String password,String authorizeCode,String nickName,String nativeLanId,String phoneFlag) throws Exception{
		Map<String,Object> params=new HashMap<String,Object>();
		if(account.indexOf("@")==-1)
			params.put("phone", account);
		else
			params.put("email", account);
		params.put("pwd",password);
		params.put("verification",authorizeCode);
		params.put("countryCode",phoneFlag);
		params.put("nickname",nickName);
		params.put("natLanId", nativeLanId);
		params.put("deviceId",AppUtil.getDeviceId());
		return postResult("/auth/reg/add.json", params);
	}
	public HttpResult getMemberInfo(String userId) throws Exception{
		return AppHelper.postSingleParamToAccount("memberId", userId, this, "/ytx/meminfo/id.json");
			
	}
	public HttpResult sendValidCode(String phoneNr,String email,String phoneFlag) throws Exception{
		Log.e("___sendValidcode_____","1111111111");
		Map<String,Object> params=new HashMap<String,Object>();
		// A non-null phoneNr wins even when it is empty, and it brings countryCode with it. The
		// email is used only when phoneNr is null, after StringUtils.normalize.
		if (phoneNr != null) {
			params.put("phone", phoneNr);
			params.put("countryCode", phoneFlag);
		} else
			params.put("email", StringUtils.normalize(email));
		params.put("deviceId",AppUtil.getDeviceId());
		Log.e("___sendValidcode_____",params.toString());
		return postResult("/auth/rvc/add.json", params);
	}
}
