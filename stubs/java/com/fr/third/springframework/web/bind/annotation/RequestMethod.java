// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.third.springframework.web.bind.annotation;

public enum RequestMethod {
    GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE
}
