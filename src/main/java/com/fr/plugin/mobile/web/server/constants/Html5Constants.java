package com.fr.plugin.mobile.web.server.constants;

import com.fr.stable.fun.FunctionHelper;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

/**
 * Constants shared by routing, plugin error replies and HTML tag generation.
 */
public class Html5Constants {
    public static final String URL_HTML = "/com/fr/plugin/mobile/web/dist/index.html";
    public static final String URL_NOPRIVILEGE = "/com/fr/plugin/mobile/web/dist/noprivilege.html";

    public static final String PLUGIN_ID = "com.fr.plugin.mobile.web";
    public static final String PLUGIN_WEIXIN_ID = "com.fr.wei.plugin.weixinManager";
    public static final String PLUGIN_2x_DINGTALK_ID = "com.fr.slynero.plugin.dingtalkManager";

    public static final String TYPE_HTML5_PAGE = "h5";
    public static final String TYPE_HTML5_PAGE_WRITE = "h5_write";

    /**
     * Function record whose id is generated from PLUGIN_ID. toString yields the "h5" page type.
     */
    public static final FunctionProcessor FUNCTION_RECORD = new AbstractFunctionProcessor() {
        public int getId() {
            return FunctionHelper.generateFunctionID(PLUGIN_ID);
        }

        @Override
        public String toString() {
            return TYPE_HTML5_PAGE;
        }
    };

    /**
     * Written into the template map as "entryWay", so every code must stay distinct.
     */
    public static final int ENTRY_WAY_LOGIN = 0;
    public static final int ENTRY_WAY_FS = 1;
    public static final int ENTRY_WAY_REPORT = 2;
    public static final int ENTRY_WAY_FORM = 3;
    public static final int ENTRY_WAY_CPR = 4;
    public static final int ENTRY_WAY_BI = 5;

    public static final int ERROR_CODE_OK = 0;

    public static final int ERROR_CODE_H5_NEED_LOGIN = 11300007;
    public static final int ERROR_CODE_PLUGIN_EXPIRE = 11100016;

    public static final String VALUE_SUCCESS = "success";
    public static final String KEY_PLUGIN_ERROR_CODE = "errorCode";
    public static final String KEY_PLUGIN_ERROR_MSG = "errorMsg";

    /**
     * Tag templates whose single %s receives the resource URL.
     */
    public static final String HTML_JS_SCRIPT_TAG = "<script type=\"text/javascript\" src=\"%s\"></script>";
    public static final String HTML_CSS_LINK_TAG = "<link type=\"text/css\" rel=\"stylesheet\" href=\"%s\" />";

}
