/*
 * Grants access only when the identity passed in equals the plugin's PLUGIN_ID; the user name and
 * password are not checked.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractAccessProvider;
import com.fr.general.ComparatorUtils;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.PLUGIN_ID;

/**
 * 标明下自己是自定义单点
 **/
public class Html5SingleLoginAccessProvider extends AbstractAccessProvider {


    @Override
    public boolean access(String userName, String password, String identity) {
        return ComparatorUtils.equals(identity, PLUGIN_ID);
    }
}
