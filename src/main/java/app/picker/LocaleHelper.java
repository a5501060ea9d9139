package app.picker;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Gives an activity a base context in the user's chosen language. An empty language keeps the
 * context as it is.
 */
public class LocaleHelper {

    public static Context wrap(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context, String language) {
        return wrap(context, language);
    }

    public static Context applyLocale(Context context, String language) {
        return wrap(context, language);
    }
}
