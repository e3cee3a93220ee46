// Stand-in for the deployer's single-login class (the host's settings name it): an example for runs and tests.
package standin;

import com.fr.decision.mobile.MobileSingleLoginProvider;

import javax.servlet.http.HttpServletRequest;

/** The user name of a single login from the request parameter {@code username}. */
public class RequestParameterSingleLogin implements MobileSingleLoginProvider {
    @Override
    public String getUserNameFromRequest(HttpServletRequest req) {
        return req.getParameter("username");
    }
}
