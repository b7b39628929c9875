package app.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.screen.SpUtils;

import java.util.Locale;

public class LocaleHelper {

    public static LocaleHelper instance;
    public Context context;

    /**
     * Reads the locale saved by the constructor, falling back to the current default locale.
     */
    public static Locale getSystemLocale() {
        String language = SpUtils.getDefault().getString("system_language", Locale.getDefault().getLanguage());
        String country = SpUtils.getDefault().getString("system_country", Locale.getDefault().getCountry());
        return new Locale(language, country);
    }

    /**
     * instance must be assigned before any call, or this throws IllegalStateException.
     */
    public static LocaleHelper getInstance() {
        if (instance == null) throw new IllegalStateException("You must be init MultiLanguageUtil first");
        return instance;
    }

    /**
     * Records the default locale at construction time so later reads return it.
     */
    public LocaleHelper(Context context) {
        this.context = context;
        //Save System Language
        SpUtils.getDefault().putString("system_language", Locale.getDefault().getLanguage());
        SpUtils.getDefault().putString("system_country", Locale.getDefault().getCountry());

    }

    /**
     * Attach Base Context
     *
     * @param context 上下文
     * @return Context Wrapper
     */
    public static Context wrapContext(Context context) {
        // API 24 and up gets a new context carrying the locale; older versions change the shared
        // resources and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(getInstance().getLocale());
            return context.createConfigurationContext(configuration);
        } else {
            getInstance().applyLocale();
            return context;
        }
    }

    /**
     * @return 返回文件中配置语言
     */
    public Locale getLocale() {
        //Follow System is true,not follow is false
        if (isFollowSystem()){
            // follow_system defaults to true, so with no stored choice the system locale wins.
            return getSystemLocale();
        }
        // Language and country each fall back to the system value on their own.
        String language = SpUtils.getDefault().getString("language", getSystemLocale().getLanguage());
        String country = SpUtils.getDefault().getString("country", getSystemLocale().getCountry());
        return new Locale(language, country);
    }

    /**
     * 配置语言是否跟随系统
     *
     * @return true if the configured language follows the system
     */
    public boolean isFollowSystem() {

        return SpUtils.getDefault().sharedPreferences.getBoolean("follow_system", true);

    }

    /**
     * True when the resources of the context given at construction already carry the configured
     * locale, so a new context need not be wrapped.
     */
    public boolean isLocaleApplied() {
        return getLocale().equals(context.getResources().getConfiguration().locale);
    }

    /**
     * Apply Configurations
     */
    public void applyLocale() {
        Locale targetLocale = getLocale();
        Configuration ResConfiguration = context.getResources().getConfiguration();
        ResConfiguration.setLocale(targetLocale);
        Resources resources = context.getResources();
        resources.updateConfiguration(ResConfiguration, resources.getDisplayMetrics());
    }
}
