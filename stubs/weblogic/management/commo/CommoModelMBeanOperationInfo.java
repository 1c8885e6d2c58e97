// Plain stand-in for the WebLogic MBean-maker operation info (app-server type).
package weblogic.management.commo;

import java.lang.reflect.Method;

import javax.management.modelmbean.ModelMBeanOperationInfo;

public class CommoModelMBeanOperationInfo extends ModelMBeanOperationInfo {

    public CommoModelMBeanOperationInfo(String description, Method method) {
        super(description, method);
    }
}
