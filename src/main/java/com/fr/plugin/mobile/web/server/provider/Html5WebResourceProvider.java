/*
 * Adds the H5 component's resources to the main decision-platform component, declaring API level
 * 1.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractWebResourceProvider;
import com.fr.decision.web.MainComponent;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.web.struct.Atom;

@FunctionRecorder
public class Html5WebResourceProvider extends AbstractWebResourceProvider {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public Atom attach() {
        return MainComponent.KEY;
    }

    @Override
    public Atom client() {
        return Html5Component.KEY;
    }

}
