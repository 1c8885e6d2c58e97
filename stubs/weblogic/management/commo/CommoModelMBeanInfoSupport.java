// Plain stand-in for the WebLogic MBean-maker model MBean info (app-server type): a serializable ModelMBeanInfoSupport.
package weblogic.management.commo;

import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

public class CommoModelMBeanInfoSupport extends ModelMBeanInfoSupport {

    public CommoModelMBeanInfoSupport(String className, String description,
                                      ModelMBeanAttributeInfo[] attributes,
                                      ModelMBeanConstructorInfo[] constructors,
                                      ModelMBeanOperationInfo[] operations,
                                      ModelMBeanNotificationInfo[] notifications) {
        super(className, description, attributes, constructors, operations, notifications);
    }

    public static Descriptor makeMBeanDescriptorSupport() {
        return new DescriptorSupport();
    }

    public void setMBeanDescriptorNoClone(Descriptor descriptor) throws MBeanException {
        setMBeanDescriptor(descriptor);
    }

    /** The server drops descriptor defaults here; this stand-in keeps the info as it is. */
    public void removeDefaultData() {
    }
}
