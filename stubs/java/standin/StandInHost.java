// Stand-in for the report server (the host, not to be had here): its start. It reads plugin.xml,
// creates each provider it names and serves HTTP through them on embedded Jetty, and no more.
package standin;

import com.fr.base.ServerConfig;
import com.fr.base.TemplateUtils;
import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractGlobalRequestFilterProvider;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.fun.impl.AbstractWebResourceProvider;
import com.fr.decision.web.MainComponent;
import com.fr.decision.webservice.bean.authentication.OriginUrlResponseBean;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.utils.DecisionStatusService;
import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.StableUtils;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.struct.Component;
import com.fr.web.utils.WebUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.util.StreamUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

public class StandInHost {

    /** Each provider that an installed plugin.xml names, in its order, with its plug-in's id. */
    private static final List<Object[]> PROVIDERS = new CopyOnWriteArrayList<Object[]>();

    /**
     * Arguments: further plugin.xml paths, each an installed plug-in. The port is 8075, or the
     * system property {@code port}.
     */
    public static void main(String[] args) throws Exception {
        install(new File("plugin.xml"));
        for (String pluginXml : args) {
            install(new File(pluginXml));
        }
        Server server = start(Integer.getInteger("port", 8075));
        System.out.println("Stand-in host serving " + server.getURI() + "/decision");
        server.join();
    }

    /** Installs the plug-in of that plugin.xml: its context, and a new instance of each provider it names. */
    public static void install(File pluginXml) throws Exception {
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml).getDocumentElement();
        String id = text(plugin, "id");
        NodeList providers = plugin.getElementsByTagName("provider");
        // The class path holds the classes that a plugin.xml names; one that names none gets a loader of its own.
        ClassLoader loader = providers.getLength() > 0 ? StandInHost.class.getClassLoader() : new URLClassLoader(new URL[0], StandInHost.class.getClassLoader());
        PluginManager.install(new PluginContext(id, text(plugin, "version"), loader));
        for (int i = 0; i < providers.getLength(); i++) {
            String className = ((Element) providers.item(i)).getAttribute("class");
            PROVIDERS.add(new Object[]{id, Class.forName(className, true, loader).getDeclaredConstructor().newInstance()});
        }
    }

    /** Serves context /webroot on that port (0: a free one). */
    public static Server start(int port) throws Exception {
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/webroot");
        context.addServlet(new ServletHolder(new HostServlet()), "/" + ServerConfig.getInstance().getServletName() + "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static <T> List<T> providers(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Object[] entry : PROVIDERS) {
            if (type.isInstance(entry[1])) {
                result.add(type.cast(entry[1]));
            }
        }
        return result;
    }

    private static String text(Element element, String tag) {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static class HostServlet extends HttpServlet {

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
            TemplateUtils.REQUEST.set(req);
            try {
                String path = req.getServletPath() + (req.getPathInfo() == null ? "" : req.getPathInfo());
                List<AbstractGlobalRequestFilterProvider> filters = new ArrayList<AbstractGlobalRequestFilterProvider>();
                for (AbstractGlobalRequestFilterProvider filter : providers(AbstractGlobalRequestFilterProvider.class)) {
                    if (Arrays.asList(filter.urlPatterns()).contains(path)) {
                        filters.add(filter);
                    }
                }
                filter(filters.iterator(), req, res);
            } finally {
                TemplateUtils.REQUEST.remove();
            }
        }

        private void filter(final Iterator<AbstractGlobalRequestFilterProvider> filters, HttpServletRequest req, HttpServletResponse res) throws IOException {
            if (filters.hasNext()) {
                filters.next().doFilter(req, res, (request, response) -> filter(filters, (HttpServletRequest) request, (HttpServletResponse) response));
                return;
            }
            try {
                serve(req, res);
            } catch (Exception e) {
                e.printStackTrace();
                if (!res.isCommitted()) {
                    res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
                }
            }
        }

        private void serve(HttpServletRequest req, HttpServletResponse res) throws Exception {
            for (AbstractRequestPreHandleProvider provider : providers(AbstractRequestPreHandleProvider.class)) {
                if (provider.accept(req) && !provider.preHandle(req, res)) {
                    return;
                }
            }
            String path = req.getPathInfo() == null ? "" : req.getPathInfo();
            if (path.startsWith("/url/")) {
                serveAlias(path.substring("/url".length()), req, res);
            } else if (path.startsWith("/plugin/public/") || path.startsWith("/plugin/private/")) {
                String rest = path.substring(path.indexOf('/', "/plugin/".length()) + 1);
                int slash = rest.indexOf('/');
                serveHandler(slash < 0 ? rest : rest.substring(0, slash), slash < 0 ? "" : rest.substring(slash), req, res);
            } else if (path.equals("/view/report") || path.equals("/view/form")) {
                serveView(path.equals("/view/form"), req, res);
            } else if (path.equals("/resources")) {
                serveResource(req, res);
            } else if (path.equals("") || path.equals("/")) {
                servePlatform(req, res);
            } else if (path.equals("/login")) {
                serveLogin(req, res);
            } else {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }

        private void serveAlias(String from, HttpServletRequest req, HttpServletResponse res) throws Exception {
            for (Object[] entry : PROVIDERS) {
                if (entry[1] instanceof AbstractURLAliasProvider) {
                    for (URLAlias alias : ((AbstractURLAliasProvider) entry[1]).registerAlias()) {
                        if (alias.getFrom().equals(from)) {
                            serveHandler((String) entry[0], alias.getTo(), req, res);
                            return;
                        }
                    }
                }
            }
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        }

        private void serveHandler(String pluginId, String handlerPath, HttpServletRequest req, HttpServletResponse res) throws Exception {
            for (Object[] entry : PROVIDERS) {
                if (entry[0].equals(pluginId) && entry[1] instanceof AbstractHttpHandlerProvider) {
                    for (HttpHandler handler : ((AbstractHttpHandlerProvider) entry[1]).registerHandlers()) {
                        if (handler.getPath().equals(handlerPath) && handler.getMethod().name().equals(req.getMethod())) {
                            if (!handler.isPublic() && !LoginService.getInstance().isLogged(req)) {
                                res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                            } else {
                                handler.handle(req, res);
                            }
                            return;
                        }
                    }
                }
            }
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        }

        /** An actor whose panelType is the op serves the request; else the host's own PC view. */
        private void serveView(boolean form, HttpServletRequest req, HttpServletResponse res) throws Exception {
            String viewlet = req.getParameter("viewlet");
            if (viewlet == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            for (AbstractActorProvider provider : providers(AbstractActorProvider.class)) {
                for (Actor actor : provider.createActor()) {
                    if (actor.panelType().equals(req.getParameter("op"))) {
                        ReportSessionIDInfor session = new ReportSessionIDInfor(viewlet);
                        SessionPoolManager.addSessionIDInfor(session);
                        actor.flushHtml(req, res, actor.createContext4Tpl(req, session), session);
                        return;
                    }
                }
            }
            SessionIDInfo session = form ? new FormSessionIDInfor(viewlet) : new ReportSessionIDInfor(viewlet);
            SessionPoolManager.addSessionIDInfor(session);
            WebUtils.printAsString(res, "<html><body><h1>" + StableUtils.replaceScript4Xss(viewlet)
                    + "</h1><p>sessionID: <span id=\"sessionID\">" + session.getSessionID() + "</span></p></body></html>");
        }

        private void serveResource(HttpServletRequest req, HttpServletResponse res) throws IOException {
            String path = req.getParameter("path");
            InputStream in = path == null ? null : StandInHost.class.getResourceAsStream(path);
            if (in == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            res.setContentType(getServletContext().getMimeType(path));
            try (InputStream resource = in) {
                StreamUtils.copy(resource, res.getOutputStream());
            }
        }

        private void servePlatform(HttpServletRequest req, HttpServletResponse res) throws IOException {
            String servletURL = req.getContextPath() + req.getServletPath();
            if (!LoginService.getInstance().isLogged(req)) {
                String originId = UUID.randomUUID().toString();
                String query = req.getQueryString() == null ? "" : "?" + req.getQueryString();
                DecisionStatusService.originUrlStatusService().put(originId, new OriginUrlResponseBean(req.getRequestURL() + query));
                res.sendRedirect(servletURL + "/login?origin=" + originId);
                return;
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Decision platform</title>");
            for (AbstractWebResourceProvider provider : providers(AbstractWebResourceProvider.class)) {
                if (provider.attach() == MainComponent.KEY) {
                    String script = ((Component) provider.client()).script().getPath();
                    page.append("<script type=\"text/javascript\" src=\"").append(servletURL).append("/resources?path=").append(script).append("\"></script>");
                }
            }
            WebUtils.printAsString(res, page.append("</head><body></body></html>").toString());
        }

        private void serveLogin(HttpServletRequest req, HttpServletResponse res) throws IOException {
            if ("POST".equals(req.getMethod())) {
                try {
                    LoginService.getInstance().login(req, res, req.getParameter("username"), req.getParameter("password"), null);
                    res.sendRedirect(req.getContextPath() + req.getServletPath());
                    return;
                } catch (Exception e) {
                    res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                }
            }
            WebUtils.printAsString(res, "<html><body><form method=\"post\"><input name=\"username\" placeholder=\"user\">"
                    + "<input name=\"password\" type=\"password\" placeholder=\"password\"><button>Log in</button></form></body></html>");
        }
    }
}
