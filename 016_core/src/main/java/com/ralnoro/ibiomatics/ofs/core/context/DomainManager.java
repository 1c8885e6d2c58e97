package com.ralnoro.ibiomatics.ofs.core.context;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.ofs.core.context.impl.DomainBean;
import com.ralnoro.ibiomatics.ofs.core.context.impl.DomainConfigImpl;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationException;
import com.ralnoro.ibiomatics.ofs.core.service.ServiceBean;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * DomainManager is a singleton that has a map of all of the Domain objects.  It
 * initializes these here.  The manager keeps track of all Domains that are
 * configured and provides functions to retrieve them and the services they
 * contain.
 *
 */
public final class DomainManager{
    /**
     * The logger is created before the singleton below, because static fields initialize in
     * textual order and the constructor logs through it on failure.
     */
    private static Log log = LogFactory.getLog(DomainManager.class.getName());

    /**
     * Built eagerly at class load, so init() and its registry reads run the first time any static
     * member of this class is touched.
     */
    private static DomainManager domainManager = new DomainManager();

    private static final String REGISTRY_DOMAINS = "/system/sas/ibiomatics/Domains/ImplementationList/";
    private static final String REGISTRY_SERVICES = "/Services/";
    private static final String REGISTRY_INITIALPARAMETERS = "/InitialParameters/";

    /**
     * Id of default domain.
     */
    private String defaultDomainId;

    /**
     * Map of Domain objects with configured Services.
     * The key is the DomainId and the data is the Domain object.
     */
    private Map domains;

    private RegistryInterface registry = null;

    /**
     * Private constructor so that this class cannot be instantiated.
     * Initializes the Domain Manager singleton.
     */
    private DomainManager() {

        // Any failure in init() is logged and swallowed, so the singleton still exists; domains
        // may then be empty or only partly filled.
        try {
            init();
        } catch (Exception e) {
            log.fatal("Domain initialization failed", e);
        }
    }

    /**
     * Reads every domain under REGISTRY_DOMAINS, with its init parameters and services, and
     * registers each one through addDomain.
     */
    private void init() throws Exception {
        log.info("Initializing domains");

        // The default domain id starts as an empty string, so getDefaultDomain finds nothing until
        // setDefault is called with a registered id.
        defaultDomainId = "";
        domains = new HashMap();
        ResourceSupervisorInterface resourceSupervisor = null;
        String servString = "";

        /* the registry object stores the service information */
        try {
            /* connect to the Resource Supervisor */
            resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
            /* If there is no RS, then don't do anything */
            if (resourceSupervisor == null) {
                // Returning here still runs the finally block, which logs the connection error;
                // domains stays an empty map.
                return;
            }
            /* now connect to the registry */
            registry = (RegistryInterface) resourceSupervisor.createApplication("_SDD_APP_SYSTEM_ID_",
                                                                                "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
                                                                                "1");
            // Branch names are appended to REGISTRY_DOMAINS to form child paths, so a domain named
            // "Lab" is read from REGISTRY_DOMAINS + "Lab".
            String[] domainsList = registry.getBranches(REGISTRY_DOMAINS);
            
            // check for null
            if((domainsList != null) && (domainsList.length >= 0)) {
            
              /* iterate over the registry entries for Domains */
              for (int ii = 0; ii < domainsList.length; ii++) {

                /* need a domain object */
                DomainBean db = new DomainBean();

                /* populate the domain object */
                String[][] domainInfo = registry.getValues(REGISTRY_DOMAINS + domainsList[ii]);
                // Only LABEL and ID keys are used, matched without regard to case; other keys are
                // ignored, and a repeated key keeps its last value.
                if(domainInfo != null) {
                  for (int jj = 0; jj < domainInfo.length; jj++) {
                    if ("LABEL".equalsIgnoreCase(domainInfo[jj][0])) {
                        db.setLabel(domainInfo[jj][1]);
                    } else if ("ID".equalsIgnoreCase(domainInfo[jj][0])) {
                        db.setId(domainInfo[jj][1]);
                    }
                  }
                }
                // get initial parameters for this domain
                String[][] domainInitialParameters = registry.getValues(REGISTRY_DOMAINS+domainsList[ii]+REGISTRY_INITIALPARAMETERS);
                // A null result here means the domain has no initial parameters.
                for(int kk = 0; domainInitialParameters != null && kk<domainInitialParameters.length; kk++) {
                    String parmName= domainInitialParameters[kk][0];
                    String parmValue = domainInitialParameters[kk][1];

                    // set the value into the domain bean
                    db.addInitParam(parmName, parmValue);
                }
                // systematically get the services under current domain

                String[] services = registry.getBranches(REGISTRY_DOMAINS + domainsList[ii] + REGISTRY_SERVICES);
                // A null services array means the domain has no services.
                for (int kk = 0; services != null && kk < services.length; kk++) {
                    ServiceBean sb = new ServiceBean();
                    sb.setId(services[kk]);

                    String[][] serviceInfo = registry.getValues(REGISTRY_DOMAINS + domainsList[ii] +
                                                                REGISTRY_SERVICES + services[kk]);
                    // Only the CLASS key is read for each service.
                    for (int ll = 0; serviceInfo != null && ll < serviceInfo.length; ll++) {
                        if ("CLASS".equalsIgnoreCase(serviceInfo[ll][0])) {
                            sb.setClassname(serviceInfo[ll][1]);
                        }
                    }
                    String[][] serviceInitialParametersInfo = registry.getValues(REGISTRY_DOMAINS + domainsList[ii]
                                                                                 + REGISTRY_SERVICES +
                                                                                 services[kk] +
                                                                                 REGISTRY_INITIALPARAMETERS);
                    for (int nn = 0; serviceInitialParametersInfo != null && nn < serviceInitialParametersInfo.length; nn++) {
                            sb.addInitParam(serviceInitialParametersInfo[nn][0],
                                            serviceInitialParametersInfo[nn][1]);
                    }

                    // The service is added to the bean before the domain is built, so the domain
                    // sees it in its config.
                    db.addService(sb);
                }
                /* now add this domain into the domain manager */
                try {
                    /* add the domain */
                    addDomain(db);
                } catch (Exception e) {
                    // A domain that fails to build is logged and skipped, and the remaining
                    // domains still load.
                    log.error("Adding domain: " + db.getId(), e);
                }


              }
            }
        } catch (Exception ex) {
          log.error("Error creating Registry from ResourceSupervisor in DomainManager.init",
                    ex);
          // Rethrown after logging, so the constructor's handler logs it again as fatal.
          throw ex;
        } finally {
            // Runs on normal return, early return and error alike, so the registry application is
            // always released once it may have been created.
            if (resourceSupervisor == null) {
                // servString is never assigned, so this message always ends with an empty URL.
                log.error("Cannot connect to ResourceSupervisor with URL: " + servString);
            } else {
                try {
                    /* remove the application */
                    resourceSupervisor.removeApplication("_SDD_APP_SYSTEM_ID_",
                                                         "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
                                                         "1");
                } catch (Exception ex) {
                    log.error("Error removing RegistryServiceResource from ResourceSupervisor:\n", ex);
                }
            }
        }

        log.info("Domains initialized");
    }

    /**
     * Sets the default domain by specifying the domain ID.
     * @param domainId the domain ID
     */
    public void setDefault(String domainId) {
        defaultDomainId = domainId;
    }

    /**
     * Adds a domain defined in the domain config container.
     * @param bean the domain bean that holds the configuration
     * @throws InstantiationException if the domain cannot be instantiated
     * @throws IllegalAccessException if the domain internals are not public
     * @throws ClassNotFoundException if the domain implementation was not found
     */
    public void addDomain(DomainBean bean) throws InstantiationException,
                                                 IllegalAccessException,
                                                 ClassNotFoundException {
        // The implementation class comes from the bean's class name and is built with its public
        // no-argument constructor.
        Domain domain = (Domain) Class.forName(bean.getClassname()).newInstance();

        DomainConfigImpl config = new DomainConfigImpl();

        config.setId(bean.getId());
        config.setDisplayName(bean.getLabel());
        config.setInitParams(bean.getInitParams());
        config.setServices(bean.getServices());
        config.setRequiredRoles(bean.getRoles());

        // The domain is initialized before it is put into the map, so a domain whose init throws
        // is never registered.
        domain.init(config);

        // A second domain with the same id replaces the first.
        domains.put(bean.getId(), domain);
    }


    /**
     * Returns domains as an iterator.
     * @param token the session token
     * @return an iterator over available domains
     * @see DomainManager
     */
    public Iterator getDomains(SessionToken token) {
        // Every lookup validates the session token first, so an invalid token blocks access before
        // the map is read.
        token.validate();

        // This is a live view of the map, not a copy.
        return domains.values().iterator();
    }

    /**
     * Returns the default domain.
     * If default domain cannot be found, then <tt>null</tt> is returned instead.
     * @param token the session token
     * @return the default domain
     * @see DomainManager
     */
    public Domain getDefaultDomain(SessionToken token) {
        // A null from getDomain is logged here but still returned to the caller.
        Domain domain = getDomain(token, defaultDomainId);

        if (domain == null) {
            log.error("Default domain does not exist:  '" + defaultDomainId + "'");
        }

        return domain;
    }

    /**
     * Returns the domain by specifying the domain ID.
     * If domain cannot be found, then <tt>null</tt> is returned instead.
     * @param token the session token
     * @param domainId the domain ID
     * @return the domain
     * @see DomainManager
     */
    public Domain getDomain(SessionToken token, String domainId) {
        token.validate();

        // An unknown id gives null rather than an exception.
        if (!domains.containsKey(domainId)) {
            return null;
        }

        Domain domain = (Domain) domains.get(domainId);

        return domain;
    }


    /**
     * Provide static method for returning a reference to the DomainManager.
     * @return access to the a DomainManager object
     * @see DomainManager
     */
    public static DomainManager getInstance() {
        return domainManager;
    }



    /**
     * Returns domain token for default domain.
     * Convenience method to the DomainManager.accessDomain method
     * of the domain manager instance.
     * @param session the client session
     * @param key the authentication key
     * @return the access domain token
     * @throws AuthenticationException if key validation failed
     * @throws AuthorizationException if client does not have access permissions, or there is no
     * default domain
     * @see DomainManager
     */
    public static DomainToken accessDefaultDomain(SessionToken session,
                                                  AuthenticationToken key) throws
            AuthenticationException,
            AuthorizationException {
        Domain domain = getInstance().getDefaultDomain(session);
        if (domain == null) {
            throw new AuthorizationException("Default domain does not exist");
        }
        DomainToken domainToken = domain.access(session, key);

        // The token is recorded on the session only after access succeeds, so a failed access
        // records nothing.
        session.addDomainToken(domainToken);

        return domainToken;
    }

    /**
     * Returns a domain token for the specified domain.
     * Convenience method to the DomainManager.accessDomain method
     * of the domain manager instance.
     * @param session the client session
     * @param domainId id of the domain to access
     * @param key the authentication key
     * @return the access domain token
     * @throws AuthenticationException if key validation failed
     * @throws AuthorizationException if client does not have access permissions, or the domain
     * does not exist
     * @see DomainManager
     */
    public static DomainToken accessDomain(SessionToken session,
                                           String domainId,
                                           AuthenticationToken key) throws
            AuthenticationException,
            AuthorizationException {

        Domain domain = getInstance().getDomain(session, domainId);
        if (domain == null) {
            throw new AuthorizationException("Domain does not exist: '" + domainId + "'");
        }
        DomainToken domainToken = domain.access(session, key);

        session.addDomainToken(domainToken);

        return domainToken;
    }

    /**
     * For testing
     * @param args arguments
     */
    public static void main(String[] args) {
        try{
            DomainManager dm = DomainManager.getInstance();
            SessionToken token = SessionManager.createSession("testid");
            System.out.println("Default domain: " + dm.getDefaultDomain(token));

            Iterator i = dm.getDomains(token);

            while (i.hasNext()) {
                Domain domain = (Domain) i.next();

                System.out.println(domain);

                ServiceManager sm = domain.getServiceManager();
                Iterator j = sm.getServices();

                while (j.hasNext()) {
                    System.out.println("  Service " + j.next());
                }
            }
        } catch (Exception e) {
            log.error("Error in main", e);
        }
    }
}
