package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.explore.ObjectModelServiceHandler;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * Service layer handler for the object model tool.
 */
public class SccObjectModelServiceHandler
    extends ObjectModelServiceHandler {

  private static Log log =
    LogFactory.getLog(SccObjectModelServiceHandler.class.getName());

  /**
   * Default constructor
   */
  public SccObjectModelServiceHandler() {
    // -- default constructor
  }

  // public methods

  /**
   * Move Entity to Another Container.
   *
   * @param sourceFullPath FullPath of the entity to be moved
   * @param targetFullPath FullPath of the entity to move to
   * @param entityType type of the entity
   * @throws ActionHandlerException
   */
  public void moveEntityByPath(String sourceFullPath, String targetFullPath,
                               String entityType) throws ActionHandlerException {

    // Each call creates its own bean and removes it once the move is done. Any failure is wrapped
    // in an ActionHandlerException with code 0005 and a message built for the inherited locale.
    try {
      SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();
      bean.moveEntityByPath(sourceFullPath, targetFullPath, entityType);
      bean.remove();
    } catch (Exception e) {
      if (log.isErrorEnabled())
        log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
        "0005", new String[] {"Exception", e.getMessage()});
      throw new ActionHandlerException("0005", exceptionMsg, e);
    }
  }

  /**
   * Copy Entity to Another Container.
   *
   * @param sourceFullPath FullPath of the entity to be copied
   * @param targetFullPath FullPath of the entity to copy to
   * @param entityType type of the entity
   * @param isSpecialPaste whether a special paste is performed
   * @throws ActionHandlerException
   */
  public void copyEntityByPath(String sourceFullPath, String targetFullPath,
                               String entityType, boolean isSpecialPaste) throws ActionHandlerException {

    // Same pattern as the move, with error code 0007. isSpecialPaste is passed to the bean
    // unchanged.
    try {
      SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();
      bean.copyEntityByPath(sourceFullPath, targetFullPath, entityType, isSpecialPaste);
      bean.remove();
    } catch (Exception e) {
      if (log.isErrorEnabled())
        log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
        "0007", new String[] {"Exception", e.getMessage()});
      throw new ActionHandlerException("0007", exceptionMsg, e);
    }

  }

    /**
     * Deletes the entity at the given path through the SCC object model bean.
     **/
    public void deleteEntityByPath(String fullPath, String entityType)
            throws ActionHandlerException {

      if (log.isDebugEnabled())
        log.debug(">>> deleteEntityByPath ");

        try {

            // The bean is removed after the delete. Failures print the stack trace and are wrapped
            // with error code 0009.
            SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();

            if (log.isDebugEnabled()){
                log.debug(">>> bean: " + bean);
            }

            bean.deleteEntityByPath(fullPath, entityType);
            bean.remove();
        }
        catch(Exception e) {
            FileUtils.printException(e);
            String exceptionMsg = I18nUtils.getI18nMessage(
              "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
              "0009", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0009", exceptionMsg, e);
        }
    }

  public String saveEntity(Document doc, File inFile) throws Exception {
    SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();

    String entityId = null;

    // An SCCObjectModelException is unwrapped, so callers get its cause, not the wrapper.
    // CreateConcreteAction shows that exception's message in the result comment.
    try {
      entityId = bean.saveEntity(doc, inFile);
    } catch (SCCObjectModelException e) {
      throw (Exception) e.getCause();
    }
    return entityId;
  }

  public Document createConcreteObject(String pathToStandardObject) throws Exception {
    // Returns the document built from the standard object. The caller sets the root "path"
    // attribute before saving it.
    SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();
    return bean.createConcreteObject(pathToStandardObject);

  }

  public String getStandardTypeDef(String concreteTypeDef) throws Exception {
    // Asks the bean for the standard typedef that matches the given concrete typedef.
    SCCObjectModelLocal bean = SCCObjectModelUtil.getLocalHome().create();
    return bean.getStandardTypeDef(concreteTypeDef);
  }
}
