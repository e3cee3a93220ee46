// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.FunctionProcessor;

public abstract class AbstractFunctionProcessor implements FunctionProcessor {
}
