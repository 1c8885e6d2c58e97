/*
 * Struts action behind the upload page. It decodes the parent path and uses it to build the
 * context and title. When opened from a separate window, it first checks write permission on that
 * path. For actionType "create" it pairs each multipart FILEn element with its PATHn request
 * parameter, passes each pair to UploadServiceHandler.processUpload, and collects the outcome
 * arrays into a summary table for the "done" forward. "success" is delegated to the superclass.
 * Failures are stored in the session and routed to a usage-error or failure forward, and the
 * service handler is cleaned up in the finally block on every path.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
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
import org.apache.struts.upload.FormFile;
import org.apache.struts.upload.MultipartRequestHandler;

/**
 * Handles file upload requests.
 *
 */
public final class UploadAction extends RightFrameAction {

    private static Log log = LogFactory.getLog(UploadAction.class.getName());
    /**
     * This pattern is used with the current date to fill the "date" entry sent with each file. In
     * standard Java date-pattern letters, kk is the hour counted 1 to 24.
     */
    private static final String LASTUPLOAD_DATE_FORMAT = "EEE, dd MMM yyyy kk:mm:ss z";


    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response
     * has already been completed.
     *
     * @param mapping  The ActionMapping used to select this instance
     * @param form  The ActionForm bean for this request (if any)
     * @param request  The HTTP request we are processing
     * @param response  The HTTP response we are creating
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward perform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        if (log.isDebugEnabled()) {
            log.info(">>> perform()");
        }

        UploadForm uploadForm = (UploadForm) form;
        HttpSession session = request.getSession();
        // These are declared before the try so the catch and finally blocks can use them.
        // parentPath and callingPage start empty, so the catch stores "" if a failure happens
        // before they are read. If a failure comes before the handler is created, the cleanUp call
        // in finally fails inside its own try and is only logged.
        UploadServiceHandler uploadServiceHandler = null;
        String parentPath = "";
        String callingPage = "";


        try {
            Locale locale = this.getLocale(request);
            String actionType = uploadForm.getActionType();
            callingPage = uploadForm.getCallingPage();
            parentPath = uploadForm.getParentPath();

            uploadServiceHandler = new UploadServiceHandler(request.getRemoteUser());

            if (log.isDebugEnabled()) {
                log.debug("parentPath: " + parentPath);
            }
            // The path arrives URL-encoded. The decoded value is what the context, title,
            // permission check and per-file service hash all receive.
            parentPath = URLDecoder.decode(parentPath);
            if (log.isDebugEnabled()) {
                log.debug("Decoded parentPath: " + parentPath);
            }

            // The context vector is built from the decoded path and stored on the form before
            // setTitle runs.
            Vector contextVector = createContextVector(parentPath);
            ((RightFrameForm) form).setContext(contextVector);

            setTitle(parentPath, "", form, locale, mapping);

            // we only do this if we came from a different window to prevent the context string from
            // getting appened each time we launch upload from the main content portlet
            if ("newWindow".equals(callingPage)) {

                // First make sure we have update permision to the parent path
                boolean userCanWrite = uploadServiceHandler.isWriteable(parentPath);
                // A denied write returns usageError before any upload work is done. The message
                // uses code 2039 with the user and path as arguments. The details go into the
                // session rather than the request, matching the catch block below.
                if (userCanWrite == false) {
                    String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "2039", new String[]{ request.getRemoteUser(), parentPath });
                    session.setAttribute("exception", new Exception(exceptionMsg));
                    session.setAttribute("backToUrl", "mainContent.do?parentPath=" + parentPath);
                    session.setAttribute("parentPath", parentPath);
                    session.setAttribute("callingPage", callingPage);
                    return (mapping.findForward("usageError"));
                }

                // This cast requires the action to be configured with an ApplicationMapping. Any
                // other mapping class throws ClassCastException, which the catch turns into the
                // failure forward.
                ApplicationMapping applMapping = (ApplicationMapping) mapping;
                applMapping.setContextJsp(applMapping.getContextWithoutLink());

                uploadForm.setContextObject(new ContextObject(parentPath));
            }

            uploadForm.setRedirURL("mainContent.do?parentPath=" +
                    URLEncoder.encode(uploadForm.getParentPath()));


            if (actionType.equalsIgnoreCase("create")) {
                Hashtable summaryHash = new Hashtable();

                String anySuccesses = "false";
                String showAttachemnts = "false";

                String writeOver = uploadForm.getWriteOver();
                // Only the value "writeOver-true" (in any case) becomes "true"; null or any other
                // value becomes "false".
                if (writeOver != null && writeOver.equalsIgnoreCase("writeOver-true")) {
                    writeOver = "true";
                } else {
                    writeOver = "false";
                }

                MultipartRequestHandler multipartRequestHandler = form.getMultipartRequestHandler();
                // The multipart handler's file elements are keyed by form field name, which the
                // loop below rebuilds as FILE1 through FILEn.
                Hashtable files = multipartRequestHandler.getFileElements();

                if (files != null) {
                    int numberOfFiles = files.size();
                    if (log.isDebugEnabled()) {
                        log.debug("Number of files to upload: " + numberOfFiles);
                    }

                    String currPath = null;
                    FormFile currFile = null;
                    String currName = null;
                    Hashtable serviceHandlerHash = new Hashtable();

                    int validFileCount = 0;
                    if (numberOfFiles > 0) {

                        // The loop assumes the fields are numbered 1 to n with no gaps, where n is
                        // the number of file elements. A slot counts only if its PATHn parameter
                        // is non-empty. For example, with three files and PATH2 blank, slots 1 and
                        // 3 are stored as "file1" and "file2", and numberOfFiles is set to 2.
                        for (int fileIndex = 1; fileIndex <= numberOfFiles; fileIndex++) {
                            currFile = (FormFile) files.get("FILE" + fileIndex);
                            currPath = request.getParameter("PATH" + fileIndex);
                            if (currPath != null && !currPath.equals("")) {
                                validFileCount++;

                                if (log.isDebugEnabled()) {
                                    log.debug("Upload File Path: " + currPath);
                                }
                                currPath = URLDecoder.decode(currPath);
                                currName = getName(currPath);

                                if (log.isDebugEnabled()) {
                                    log.debug("Decoded Upload File Path: " + currPath);
                                    log.debug("Decoded Upload File Name: " + currName);
                                }
                                String[] outcomeArray = new String[8];

                                // A single Hashtable is reused for every file. Clearing it
                                // guarantees that no entry from the previous file reaches
                                // processUpload.
                                serviceHandlerHash.clear();

                                serviceHandlerHash.put("file", currFile);
                                serviceHandlerHash.put("path", currPath);
                                serviceHandlerHash.put("filename", currName);
                                serviceHandlerHash.put("host", request.getRemoteHost());
                                serviceHandlerHash.put("parentPath", parentPath);
                                serviceHandlerHash.put("writeOver", writeOver);
                                serviceHandlerHash.put("date", XMLUtils.convertToString(new Date(), LASTUPLOAD_DATE_FORMAT));
                                serviceHandlerHash.put("user", request.getRemoteUser());
                                outcomeArray = uploadServiceHandler.processUpload(serviceHandlerHash);
                                // Index 1 of the outcome holds "true" on success; a single
                                // successful file makes anySuccesses "true".
                                if ("true".equals(outcomeArray[1])) {
                                    anySuccesses = "true";
                                }
                                summaryHash.put("file" + validFileCount, outcomeArray);
                            }
                        }

                        // go out and delete the tempFiles created by processUpload
                        uploadServiceHandler.deleteTempFiles();

                        // cleanUp also runs again in the finally block, so it is called twice on
                        // this path.
                        uploadServiceHandler.cleanUp();
                    }

                    // These values are set even when the file table is empty. In that case
                    // anySuccesses stays "false" and numberOfFiles is 0.
                    uploadForm.setAnySuccesses(anySuccesses);

                    request.setAttribute("summaryHash", summaryHash);
                    request.setAttribute("parentPath", parentPath);
                    request.setAttribute("numberOfFiles", new Integer(validFileCount));


                }

                // Change the actionType of the form to done after create//
                uploadForm.setActionType("done");

            } else if (actionType.equalsIgnoreCase("success")) {
                // The "success" path returns the superclass's forward directly, so no token is
                // saved and "done" is not used.
                return super.perform(mapping, form, request, response);

            }

            // Set up transactional control token
            log.info("perform() - Setting transactional control token");
            // saveToken stores a Struts transaction token in the session, which a later submission
            // can be checked against to detect resubmission.
            saveToken(request);

            log.info("<<< perform()");
            return (mapping.findForward("done"));

        } catch (Exception e) {
            session.setAttribute("backToUrl", "mainContent.do?parentPath=" + uploadForm.getParentPath());
            session.setAttribute("exception", e);
            session.setAttribute("parentPath", parentPath);
            if ("newWindow".equals(callingPage)) {
                session.setAttribute("callingPage", callingPage);
            }
            if (e instanceof ActionHandlerException) {
                String msgCode = ((ActionHandlerException) e).getCode();
                // Exception codes beginning with "us" go to the usage-error page; all other
                // exceptions go to failure.
                if ((msgCode != null) && ("us".equals(msgCode.substring(0, 2)))) {
                    return (mapping.findForward("usageError")); // go to usage error page
                }
            }
            return (mapping.findForward("failure"));
        } finally {
            try {
                // This runs after every return and after the catch. Any exception from cleanUp is
                // logged and swallowed so it cannot replace the chosen forward.
                uploadServiceHandler.cleanUp();
            } catch (Exception e) {
                log.error(e.toString());
            }
        }
    }

    /**
     * Get the file name
     * The full path with '/' or '\' separators will be provided by the user
     *
     * @param path
     * @return A String that represents the file name
     */
    private String getName(String path) {
        // The method tries '/' first and looks for '\\' only when there is no slash. For example,
        // "C:\\docs\\a.txt" gives "a.txt", while "dir/sub\\b.txt" gives "sub\\b.txt". A path
        // ending in a separator gives "".
        int index = path.lastIndexOf("/");
        if (index != -1) {
            return path.substring(index + 1, path.length());
        } else {
            index = path.lastIndexOf("\\");
            if (index != -1) {
                return path.substring(index + 1, path.length());
            } else {
                return path;
            }
        }
    }
}
