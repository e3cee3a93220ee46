// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.third.springframework.util;

/** spring-core's matcher under the host's name. */
public class AntPathMatcher extends org.springframework.util.AntPathMatcher {
}
