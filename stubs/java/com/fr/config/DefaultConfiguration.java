// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.config;

public abstract class DefaultConfiguration implements Configuration {
}
