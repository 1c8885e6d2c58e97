// Plain stand-in for the WebLogic MBean-maker notification info (app-server type).
package weblogic.management.commo;

import javax.management.modelmbean.ModelMBeanNotificationInfo;

public class CommoModelMBeanNotificationInfo extends ModelMBeanNotificationInfo {

    public CommoModelMBeanNotificationInfo(String[] types, String name, String description) {
        super(types, name, description);
    }
}
