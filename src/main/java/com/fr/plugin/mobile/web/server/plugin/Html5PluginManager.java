/*
 * Collects the versions of a fixed set of H5-related plug-ins and derives a hash from them, so
 * that a page can notice when any of them is added, removed or upgraded. getInstalledPlugins feeds
 * both the /plugin/emb handler and generatePluginsHash.
 */
package com.fr.plugin.mobile.web.server.plugin;

import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.PLUGIN_2x_DINGTALK_ID;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.PLUGIN_ID;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.PLUGIN_WEIXIN_ID;

/**
 * H5页面用到的已安装插件
 */
public class Html5PluginManager {

    /**
     * This order sets the iteration order of the returned map, and with it the text that gets
     * hashed.
     */
    private static final String[] PLUGIN_IDS = {PLUGIN_ID, PLUGIN_WEIXIN_ID, PLUGIN_2x_DINGTALK_ID};

    /**
     * 已安装的H5相关插件id及其版本
     */
    public static Map<String, String> getInstalledPlugins() {
        Map<String, String> plugins = new LinkedHashMap<String, String>();
        for (String id : PLUGIN_IDS) {
            PluginContext context = PluginManager.getContext(id);
            if (context != null) {
                plugins.put(id, context.getVersion());
            }
        }
        return plugins;
    }

    /**
     * 插件增删或升级时hash随之改变
     */
    public static String generatePluginsHash() throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(getInstalledPlugins().toString().getBytes("UTF-8"));
        // The digest is read as an unsigned number and printed in base 16, so leading zero digits
        // are dropped and the hash can be shorter than 32 characters.
        return new BigInteger(1, digest).toString(16);
    }
}
