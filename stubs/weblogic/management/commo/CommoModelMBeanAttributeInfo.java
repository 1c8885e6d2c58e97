// Plain stand-in for the WebLogic MBean-maker attribute info (app-server type): a ModelMBeanAttributeInfo whose descriptor can be changed in place.
package weblogic.management.commo;

import javax.management.Descriptor;
import javax.management.modelmbean.ModelMBeanAttributeInfo;

public class CommoModelMBeanAttributeInfo extends ModelMBeanAttributeInfo {

    private Descriptor descriptor;

    public CommoModelMBeanAttributeInfo(String name, String type, String description,
                                        boolean isReadable, boolean isWritable, boolean isIs) {
        super(name, type, description, isReadable, isWritable, isIs);
        descriptor = super.getDescriptor();
    }

    /** The descriptor itself, not a copy. */
    public Descriptor getDescriptorNoClone() {
        return descriptor;
    }

    public Descriptor getDescriptor() {
        return (Descriptor) descriptor.clone();
    }

    public void setDescriptor(Descriptor descriptor) {
        super.setDescriptor(descriptor);
        this.descriptor = super.getDescriptor();
    }
}
