/*
 * Maps short /mobile URLs onto the plugin's handler paths. registerAlias builds the alias array on
 * its first call and keeps it in the static aliases field for later calls.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.url.alias.URLAliasFactory;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;

@FunctionRecorder
public class Html5URLAliasProvider extends AbstractURLAliasProvider {

    public static URLAlias[] aliases;

    @ExecuteFunctionRecord
    @Override
    public URLAlias[] registerAlias() {
        // The field is static, so every instance of this provider returns the array that the first
        // call built.
        if (null == aliases) {
            aliases = createURLAliases();
        }
        return aliases;
    }

    private URLAlias[] createURLAliases() {

        // /mobile/bi/view and /mobile/bi/share both lead to the same /view/bi handler, and the
        // last entry maps bare /mobile to the empty path.
        return new URLAlias[]{
                //url-alias for bi view
                URLAliasFactory.createPluginAlias("/mobile/bi/view", "/view/bi", true),
                //url-alias for bi share
                URLAliasFactory.createPluginAlias("/mobile/bi/share", "/view/bi", true),
                URLAliasFactory.createPluginAlias("/mobile/schedule/result", "/schedule/result", true),
                URLAliasFactory.createPluginAlias("/mobile/view/firstdata", "/view/firstdata", true),
                URLAliasFactory.createPluginAlias("/mobile/login/check", "/login/check", true),
                URLAliasFactory.createPluginAlias("/mobile/info", "/info", true),
                URLAliasFactory.createPluginAlias("/mobile/plugin/emb", "/plugin/emb", true),
                URLAliasFactory.createPluginAlias("/mobile/set/joinplan", "/set/joinplan", true),
                URLAliasFactory.createPluginAlias("/mobile/set/jsbridge", "/set/jsbridge", true),
                URLAliasFactory.createPluginAlias("/mobile", "", true),
        };
    }
}
