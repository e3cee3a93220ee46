/*
 * Registers Html5PageWriteActor as a report actor. createActor builds a new instance in a
 * one-element array on every call; the trailing comma adds no element.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.plugin.mobile.web.server.report.Html5PageWriteActor;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;

/**
 * 页面组件 写出actor
 */
@FunctionRecorder
public class Html5PageWriteActorProvider extends AbstractActorProvider {

    @Override
    @ExecuteFunctionRecord
    public Actor[] createActor() {
        return new Actor[]{new Html5PageWriteActor(),};
    }
}
