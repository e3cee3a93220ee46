package com.fr.plugin.mobile.web.server.config;

import com.fr.config.ConfigContext;
import com.fr.config.DefaultConfiguration;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;

/**
 * Settings of the mobile HTML5 plugin. Each Holders.simple value is the default returned until a
 * setter stores another value.
 */
public class Html5Config extends DefaultConfiguration {

    /**
     * Volatile, so a reference cached by one thread is visible to the others that read it in
     * getInstance.
     */
    private static volatile Html5Config config = null;

    private Conf<Boolean> isJoinProductPlan = Holders.simple(true);

    // 是否使用jsBridge
    private Conf<Boolean> isUsedJSBridge = Holders.simple(false);

    // 是否使用主页导航
    private Conf<Boolean> useMainTabNavigator = Holders.simple(false);

    /**
     * The router uses resourceServerUrl only when this flag is true and the URL is non-blank after
     * trimming. Otherwise resources load from the servlet path.
     */
    private Conf<Boolean> useResourceServerUrl = Holders.simple(false);

    private Conf<String> resourceServerUrl = Holders.simple("");

    /**
     * A semicolon-separated list. The router strips line breaks and then splits on ";", so entries
     * may be written one per line.
     */
    private Conf<String> jsLink = Holders.simple("");

    /**
     * Same format as jsLink: semicolon-separated, line breaks ignored.
     */
    private Conf<String> cssLink = Holders.simple("");

    private Conf<Boolean> singleLogin = Holders.simple(false);

    private Conf<String> singleLoginUniqueKey = Holders.simple("");

    private Conf<String> customLoginClazz = Holders.simple("");

    // 是否使用顶部导航
    private Conf<Boolean> useTopNavigator = Holders.simple(false);
    // 顶部导航背景色
    private Conf<String> navigatorBackground = Holders.simple("#1FADE5");
    // 是否改变顶部导航标题设置
    private Conf<Boolean> changeNavigatorTitleSettings = Holders.simple(false);

    // 顶部导航标题字体大小
    private Conf<Integer> navigatorTitleFontSize = Holders.simple(17);

    // 顶部导航标题字体颜色
    private Conf<String> navigatorTitleFontColor = Holders.simple("#FFFFFF");


    // 顶部导航标题字体是否为粗体
    private Conf<Boolean> navigatorTitleFontBold = Holders.simple(true);

    // 顶部导航标题对齐方式
    private Conf<Integer> navigatorTitleAlign = Holders.simple(1);

    private Conf<String> navigatorButtonColor = Holders.simple("#FFFFFF");

    /**
     * Passed unchanged to the page as navigatorSupportTerminals in the top navigator JSON.
     */
    private Conf<Integer> navigatorSupportTerminals = Holders.simple(2);


    /**
     * The first call that sees null fetches the instance from ConfigContext and caches it. Later
     * calls return the cached reference.
     */
    public static Html5Config getInstance() {
        if (config == null) {
            config = (Html5Config) ConfigContext.getConfigInstance(Html5Config.class);
        }
        return config;
    }


    public boolean isJoinProductPlan() {
        return isJoinProductPlan.get();
    }

    public void setJoinProductPlan(boolean bool) {
        isJoinProductPlan.set(bool);
    }

    public boolean isUsedJSBridge() {
        return isUsedJSBridge.get();
    }

    public void setIsUsedJSBridge(boolean bool) {
        isUsedJSBridge.set(bool);
    }

    public boolean isUseMainTabNavigator() {
        return useMainTabNavigator.get();
    }

    public void setUseMainTabNavigator(boolean bool) {
        useMainTabNavigator.set(bool);
    }

    /**
     * Returns the boxed value. The router unboxes it inside an && condition.
     */
    public Boolean isUseResourceServerUrl() {
        return useResourceServerUrl.get();
    }

    public void setUseResourceServerUrl(boolean bool) {
        useResourceServerUrl.set(bool);
    }

    public String getResourceServerUrl() {
        return resourceServerUrl.get();
    }

    public void setResourceServerUrl(String url) {
        resourceServerUrl.set(url);
    }

    public String getJsLink() {
        return jsLink.get();
    }

    public void setJsLink(String link) {
        jsLink.set(link);
    }

    public String getCssLink() {
        return cssLink.get();
    }

    public void setCssLink(String link) {
        cssLink.set(link);
    }

    public boolean isSingleLogin() {
        return singleLogin.get();
    }

    public void setSingleLogin(boolean b) {
        singleLogin.set(b);
    }

    public String getSingleLoginUniqueKey() {
        return singleLoginUniqueKey.get();
    }

    public void setSingleLoginUniqueKey(String key) {
        singleLoginUniqueKey.set(key);
    }

    public String getCustomLoginClazz() {
        return customLoginClazz.get();
    }

    public void setCustomLoginClazz(String clazz) {
        customLoginClazz.set(clazz);
    }

    public boolean isUseTopNavigator() {
        return useTopNavigator.get();
    }

    public void setUseTopNavigator(boolean useTopNavigator) {
        this.useTopNavigator.set(useTopNavigator);
    }

    public String getNavigatorBackground() {
        return navigatorBackground.get();
    }

    public void setNavigatorBackground(String navigatorBackground) {
        this.navigatorBackground.set(navigatorBackground);
    }

    public boolean isChangeNavigatorTitleSettings() {
        return changeNavigatorTitleSettings.get();
    }

    public void setChangeNavigatorTitleSettings(boolean changeNavigatorTitleSettings) {
        this.changeNavigatorTitleSettings.set(changeNavigatorTitleSettings);
    }

    /**
     * Returns the boxed value, so it reaches the navigator JSON as a number.
     */
    public Integer getNavigatorTitleFontSize() {
        return navigatorTitleFontSize.get();
    }

    public void setNavigatorTitleFontSize(Integer navigatorTitleFontSize) {
        this.navigatorTitleFontSize.set(navigatorTitleFontSize);
    }

    public String getNavigatorTitleFontColor() {
        return navigatorTitleFontColor.get();
    }

    public void setNavigatorTitleFontColor(String navigatorTitleFontColor) {
        this.navigatorTitleFontColor.set(navigatorTitleFontColor);
    }

    public boolean isNavigatorTitleFontBold() {
        return navigatorTitleFontBold.get();
    }

    public void setNavigatorTitleFontBold(boolean navigatorTitleFontBold) {
        this.navigatorTitleFontBold.set(navigatorTitleFontBold);
    }

    public Integer getNavigatorTitleAlign() {
        return navigatorTitleAlign.get();
    }

    public void setNavigatorTitleAlign(Integer navigatorTitleAlign) {
        this.navigatorTitleAlign.set(navigatorTitleAlign);
    }

    public String getNavigatorButtonColor() {
        return navigatorButtonColor.get();
    }

    public void setNavigatorButtonColor(String navigatorButtonColor) {
        this.navigatorButtonColor.set(navigatorButtonColor);
    }

    public Integer getNavigatorSupportTerminals() {
        return navigatorSupportTerminals.get();
    }

    public void setNavigatorSupportTerminals(Integer navigatorSupportTerminals) {
        this.navigatorSupportTerminals.set(navigatorSupportTerminals);
    }
}
