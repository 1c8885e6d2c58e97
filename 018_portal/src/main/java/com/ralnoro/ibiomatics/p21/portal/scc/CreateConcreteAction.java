/*
 * Struts action that turns selected standard library objects into concrete objects under a parent
 * path, with the step chosen by the form's actionType. Any unrecognised actionType is the import
 * step: it lists the standard types the parent accepts as children and the types the browser may
 * show, then falls through to the parent action. "create" proposes a unique name for each selected
 * standard and saves a Struts token. "save" must then find that token valid before it builds the
 * objects and puts a result list in the request. "cancel" drops the token, and any exception
 * stores error details in the session and forwards to "failure".
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

public class CreateConcreteAction extends RightFrameAction {

  private static Log log =
    LogFactory.getLog(CreateConcreteAction.class.getName());

  /**
     * Main method invoked by the Struts Framework
     * dispatches request to approriate handler
     * @param mapping The ActionMapping object
     * @param form The ActionForm object
     * @param request The HttpServletRequest object
     * @param response The HttpServletResponse object
     * @return ActionForward  The redirect folder
     */
  public ActionForward perform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

    CreateConcreteForm concreteForm = (CreateConcreteForm) form;

    HttpSession session = request.getSession();

    Locale locale = getLocale(request);

    MessageResources mr = getResources();

    String actionType = concreteForm.getActionType();

    String parentPath = concreteForm.getParentPath();

    try {
      if (log.isDebugEnabled()) {
        log.debug("parentPath: " + parentPath);
      }

      // The form keeps the URL-encoded parent path. This decoded copy is used for the breadcrumb,
      // the existence checks and the parent's property lookup.
      parentPath = URLDecoder.decode(parentPath);

      if (log.isDebugEnabled()) {
        log.debug("Decoded parentPath: " + parentPath);
      }

      // Create breadcrumb

      Vector contextVector = createContextVector(parentPath);

      concreteForm.setContext(contextVector);

      // The encoded value from the form is encoded again here, not the decoded local copy.
      concreteForm.setRedirURL("mainContent.do?parentPath="
                              + URLEncoder.encode(concreteForm.getParentPath()));

      if ("create".equalsIgnoreCase(actionType)) {

        SccObjectModelServiceHandler sccHandler =
          new SccObjectModelServiceHandler();

        String path = parentPath;

        String[] standards = concreteForm.getStandardPaths();

        // With no standards selected, concreteNames is left as it was and the page still forwards
        // to "create".
        if (null != standards) {

          ArrayList concretes = new ArrayList(standards.length);

          for (int i = 0; i < standards.length; i++) {
            String standard = standards[i];
            // The proposed name is the last path segment, so "/lib/Study" gives "Study".
            int index = standard.lastIndexOf("/");
            String name = standard; // could be a leaf node with no '/'
            if (-1 != index) {
              name = standard.substring(index + 1, standard.length());
            }
            boolean done = false;
            // Starting at 2 means the first clash turns "Study" into "Study (2)", the next into
            // "Study (3)", and so on until one is free.
            int num = 2;
            String tmpname = name;
            while (!done) {
              // A name must be unused both among the names already proposed in this request and
              // among entities under the decoded parent path. Two selected standards both ending
              // in "Study" therefore get "Study" and "Study (2)".
              if (!concretes.contains(tmpname) &&
                  !sccHandler.entityExistsByPath(path + "/" + tmpname)) {
                done = true;
              } else {
                tmpname = name + " (" + num++ + ")";
              }
            }
            name = tmpname;
            concretes.add(name);
          }

          concreteForm.setConcreteNames((String[]) concretes.toArray(
            new String[0]));

        }

        setTitle(parentPath,
                 mr.getMessage("explore.standardlibrary.rename.title"), form,
                 locale, mapping);

        // This token is what the "save" branch checks with isTokenValid.
        saveToken(request);

        return mapping.findForward("create");
      } else if ("cancel".equalsIgnoreCase(actionType)) {
        resetToken(request);

        return mapping.findForward("cancel");
      } else if ("save".equalsIgnoreCase(actionType)) {
        // The token is cleared right after a successful check, so posting the same page a second
        // time fails here and ends in the failure forward.
        if (!isTokenValid(request)) {
          throw new Exception(mr.getMessage(
            "explore.standardlibrary.cannot.resubmit"));
        }
        resetToken(request);

        List results = createConcreteObjects(concreteForm, request);

        request.setAttribute("createConcreteResults", results);

        return mapping.findForward("done");

      } else {

        ArrayList selectableTypes = new ArrayList();

        CommonServiceHandler commonHandler = new CommonServiceHandler();

        Map props = commonHandler.getEntityPropsByPath(parentPath);

        // The parent's type definition name decides which child types are allowed.
        String type = (String) props.get("typeDefName");

        List allowableTypes = commonHandler.getAllowableChildTypesByName(type);

        Iterator iter = allowableTypes.iterator();

        while (iter.hasNext()) {

          String childtype = (String) iter.next();

          Map childProps = commonHandler.getTypeDefPropertiesByName(childtype);

          String standardType = (String) childProps.get("standardType");

          // Child types whose definition has no standardType property are skipped and cannot be
          // selected.
          if (null != standardType) {
            selectableTypes.add(standardType);
          }

        }

        concreteForm.setSelectableTypes((String[]) selectableTypes.toArray(
          new String[0]));

        ArrayList browsableTypes = new ArrayList();

        Iterator iter1 = selectableTypes.iterator();

        while (iter1.hasNext()) {

          String selectableType = (String) iter1.next();

          // get typedef parent types

          String[] parenttypes =
            commonHandler.getAllowableParentTypes(selectableType);

          for (int i = 0; i < parenttypes.length; i++) {
            browsableTypes.add(parenttypes[i]);
          }

        }

        // The browsable list holds the allowed parents of each selectable type (repeats kept),
        // then "standardlibrary", then the selectable types themselves.
        browsableTypes.add("standardlibrary");

        browsableTypes.addAll(selectableTypes);

        concreteForm.setBrowsableTypes((String[]) browsableTypes.toArray(
          new String[0]));

        setTitle(parentPath,
                 mr.getMessage("explore.standardlibrary.import.title"), form,
                 locale, mapping);
      }
    } catch (Exception e) {
      // parentPath holds the decoded value once the decode step has run, and the raw form value if
      // the exception came before it.
      session.setAttribute("backToUrl",
                           "mainContent.do?parentPath=" + parentPath);

      session.setAttribute("exception", e);

      session.setAttribute("parentPath", parentPath);

      return mapping.findForward("failure");
    }
    // Only the import branch gets here, because "create", "cancel" and "save" all return earlier.
    return super.perform(mapping, form, request, response);
  }

  // -- private methods

  private List createConcreteObjects(CreateConcreteForm form,
                                     HttpServletRequest request) {

    String[] standards = form.getStandardPaths();

    String[] concretes = form.getConcreteNames();

    String path = form.getParentPath();

    List results = new ArrayList();

    // Standards and concrete names are paired by index. Each item has its own try block, so one
    // failed creation still lets the rest run and yields a result entry.
    for (int i = 0; i < standards.length; i++) {
      CreateConcreteResult result = new CreateConcreteResult();
      result.setParentPath(form.getParentPath());
      result.setStandardPath(standards[i]);
      result.setConcreteName(concretes[i]);

      try {
        SccObjectModelServiceHandler handler =
          new SccObjectModelServiceHandler();

        Document doc = handler.createConcreteObject(standards[i]);

        Element root = doc.getRootElement();

        // try and save the entity with given name

        root.setAttribute("path", URLDecoder.decode(path) + "/" + concretes[i]);

        handler.saveEntity(doc, null);

        result.setComment(getResources().getMessage(
          "explore.standardlibrary.success"));
      } catch (Exception e) {

        log.error(I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    getLocale(request), "7000",
                    new String[] {concretes[i], standards[i]}), e);

        // The failure comment is the localized failure text followed directly by the exception
        // message.
        result.setComment(getResources().getMessage(
          "explore.standardlibrary.failure") + e.getMessage());

      }

      results.add(result);

    }

    return results;

  }

}
