/*
 * Builds a WebLogic Commo model MBean description for an EJB-based authenticator and can also
 * write it to disk with Java serialization. makeModelMBeanInfo creates nine attribute infos, each
 * with a descriptor of fixed flags and a default value. It places them after any parent
 * attributes, operations and notifications, then wraps the result with an MBean-level descriptor
 * that names the interface, delegate and parent type. The constructor calls that method and
 * serializes the object it returns to a file named from its argument. The static method keeps no
 * state between calls and returns a new object each time.
 */
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import weblogic.management.commo.CommoModelMBeanAttributeInfo;
import weblogic.management.commo.CommoModelMBeanInfoSupport;
import weblogic.management.commo.CommoModelMBeanNotificationInfo;
import weblogic.management.commo.CommoModelMBeanOperationInfo;

/**
 * Serializable, but it has no instance fields, so a serialized instance carries only its type; the
 * useful output is the file its constructor writes.
 */
public class EJBAuthenticatorMBI implements Serializable
{
	/**
	 * Fixed at 1, so serialized forms stay compatible across recompiles as long as this value does
	 * not change.
	 */
	final static long serialVersionUID=1L;

	/**
	 * Does all its work as a side effect: it builds the info and writes it to className followed
	 * by EJBAuthenticator.mbi, resolved against the working directory when relative. For example,
	 * "out/" gives out/EJBAuthenticator.mbi, and a null argument gives nullEJBAuthenticator.mbi
	 * through string concatenation. Any failure while building or writing is printed and
	 * swallowed, so the object is still created when no file was written.
	 */
	public EJBAuthenticatorMBI(String className)
	{
		try
		{
			// makeModelMBeanInfo declares ModelMBeanInfo as its return type but builds a
			// CommoModelMBeanInfoSupport, so this cast matches the object it actually returns.
			CommoModelMBeanInfoSupport mbi = (CommoModelMBeanInfoSupport)makeModelMBeanInfo();
			
			// The false argument means truncate: an existing file with this name is overwritten,
			// not appended to.
			FileOutputStream fos = new FileOutputStream(className+"EJBAuthenticator.mbi",false);
			ObjectOutputStream fo = new ObjectOutputStream(fos);
			// writeObject writes the whole object graph, so every attribute info and every
			// descriptor value set below, such as the Strings and Booleans, has to be serializable
			// too.
			fo.writeObject(mbi);
			fo.flush();
			fo.close();
		}
		catch (Exception e)
		{
			// Only a stack trace is printed and callers get no signal, so the presence of the file
			// is the only sign that the write worked.
			e.printStackTrace();
		}
	}

	/**
	 * Works in a fixed order: attribute infos first, then the operation and notification arrays,
	 * then the info object, then its MBean descriptor, and finally removeDefaultData on the
	 * finished object.
	 */
	public static javax.management.modelmbean.ModelMBeanInfo makeModelMBeanInfo()
		throws java.lang.ClassNotFoundException, MBeanException, java.lang.NoSuchMethodException
	{
		// Holds parent model MBean info whose members are merged ahead of this class's own; while
		// it is null, each merge below keeps only the local arrays.
		ModelMBeanInfo superInfo = null;
		
		Class delegateClass = null;
		
		try
		{
			// The empty catch ignores a missing class, so the metadata can still be built when the
			// delegate is not on the classpath.
			delegateClass = Class.forName("com.ralnoro.ibiomatics.security.auth.spi.weblogic.EJBAuthenticatorImpl");
		}
		catch (java.lang.ClassNotFoundException e)
		{}
		CommoModelMBeanInfoSupport mbeanInfo = null;
		// One Descriptor variable is reused: it points at each attribute's descriptor in turn and
		// at the MBean descriptor last.
		Descriptor descriptor = null;
// The three booleans match the readable, writeable and isIs fields set below; here only readable
// is true.
CommoModelMBeanAttributeInfo mmai_ProviderClassName = new CommoModelMBeanAttributeInfo("ProviderClassName","java.lang.String","No description provided.",true,false,false);
descriptor = mmai_ProviderClassName.getDescriptorNoClone();
// Every attribute descriptor gets this same field set. Only default, name, type, writeable, isIs
// and, for some attributes, description and interfaceType differ, so a new attribute is best added
// by copying a whole block.
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","com.ralnoro.ibiomatics.security.auth.spi.weblogic.EJBAuthenticationProviderImpl");
descriptor.setField("deprecated","false");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","ProviderClassName");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","false");
descriptor.setField("type","java.lang.String");
		
		// Description and Version follow the same read-only pattern as ProviderClassName and
		// differ only in name and default.
		CommoModelMBeanAttributeInfo mmai_Description = new CommoModelMBeanAttributeInfo("Description","java.lang.String","No description provided.",true,false,false);
descriptor = mmai_Description.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","SDD EJB Authentication Provider");
descriptor.setField("deprecated","false");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","Description");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","false");
descriptor.setField("type","java.lang.String");
		
		CommoModelMBeanAttributeInfo mmai_Version = new CommoModelMBeanAttributeInfo("Version","java.lang.String","No description provided.",true,false,false);
descriptor = mmai_Version.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","1.0");
descriptor.setField("deprecated","false");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","Version");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","false");
descriptor.setField("type","java.lang.String");
		
		// Readable, writable and marked isIs, which matches isIs true and interfaceType boolean
		// below, while the declared type stays the wrapper java.lang.Boolean.
		CommoModelMBeanAttributeInfo mmai_Debug = new CommoModelMBeanAttributeInfo("Debug","java.lang.Boolean","My description",true,true,true);
descriptor = mmai_Debug.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
// Unlike the other defaults, this one is a Boolean object rather than a string, in line with the
// declared type java.lang.Boolean.
descriptor.setField("default",new Boolean(true));
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("interfaceType","boolean");
descriptor.setField("isIs","true");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","Debug");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.Boolean");
		
		// Repeats the Debug block field for field, with only the name changed.
		CommoModelMBeanAttributeInfo mmai_StrongDebug = new CommoModelMBeanAttributeInfo("StrongDebug","java.lang.Boolean","My description",true,true,true);
descriptor = mmai_StrongDebug.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default",new Boolean(true));
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("interfaceType","boolean");
descriptor.setField("isIs","true");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","StrongDebug");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.Boolean");
		
		// JndiName and the three attributes after it are readable and writable strings with isIs
		// false, and they differ only in name and default.
		CommoModelMBeanAttributeInfo mmai_JndiName = new CommoModelMBeanAttributeInfo("JndiName","java.lang.String","My description",true,true,false);
descriptor = mmai_JndiName.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","ejb/p21/Authenticator");
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","JndiName");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.String");
		
		CommoModelMBeanAttributeInfo mmai_HomeInterface = new CommoModelMBeanAttributeInfo("HomeInterface","java.lang.String","My description",true,true,false);
descriptor = mmai_HomeInterface.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","com.ralnoro.ibiomatics.p21.server.security.AuthenticatorHome");
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","HomeInterface");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.String");
		
		CommoModelMBeanAttributeInfo mmai_AuthenticationMethod = new CommoModelMBeanAttributeInfo("AuthenticationMethod","java.lang.String","My description",true,true,false);
descriptor = mmai_AuthenticationMethod.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","authenticate");
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","AuthenticationMethod");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.String");
		
		CommoModelMBeanAttributeInfo mmai_Parameters = new CommoModelMBeanAttributeInfo("Parameters","java.lang.String","My description",true,true,false);
descriptor = mmai_Parameters.getDescriptorNoClone();
descriptor.setField("descriptorType","attribute");
descriptor.setField("cachingDisabled","false");
descriptor.setField("currencyTimeLimit","-1");
descriptor.setField("default","");
descriptor.setField("deprecated","false");
descriptor.setField("description","My description");
descriptor.setField("generateExtendedAccessors","false");
descriptor.setField("isIs","false");
descriptor.setField("iterable","false");
descriptor.setField("legalNull","true");
descriptor.setField("listen","false");
descriptor.setField("log","false");
descriptor.setField("name","Parameters");
descriptor.setField("noDoc","false");
descriptor.setField("noDump","false");
descriptor.setField("readable","true");
descriptor.setField("visibility","1");
descriptor.setField("writeable","true");
descriptor.setField("type","java.lang.String");
		// The same merge is repeated for attributes, operations and notifications: parent entries
		// come first, then the local ones. For example, 2 parent attributes plus these 9 give an
		// 11-element array with the local ones at indices 2 to 10. With no parent, the 9-element
		// local array is used directly.
		CommoModelMBeanAttributeInfo[] infoAttributesOld = (superInfo != null?(CommoModelMBeanAttributeInfo[])superInfo.getAttributes():(CommoModelMBeanAttributeInfo[])null);
		CommoModelMBeanAttributeInfo[] infoAttributesNew = new CommoModelMBeanAttributeInfo[] {mmai_ProviderClassName,mmai_Description,mmai_Version,mmai_Debug,mmai_StrongDebug,mmai_JndiName,mmai_HomeInterface,mmai_AuthenticationMethod,mmai_Parameters};
		CommoModelMBeanAttributeInfo[] infoAttributes = infoAttributesNew;
		if (infoAttributesOld != null)
		{
			infoAttributes = new CommoModelMBeanAttributeInfo[infoAttributesOld.length + infoAttributesNew.length];
			System.arraycopy(infoAttributesOld, 0, infoAttributes, 0, infoAttributesOld.length);
			System.arraycopy(infoAttributesNew, 0, infoAttributes, infoAttributesOld.length, infoAttributesNew.length);
		}
		
		CommoModelMBeanOperationInfo[] infoOperationsOld = (superInfo != null?(CommoModelMBeanOperationInfo[])superInfo.getOperations():(CommoModelMBeanOperationInfo[])null);
		// There are no local operations, so with no parent the empty array is passed on and the
		// info lists none.
		CommoModelMBeanOperationInfo[] infoOperationsNew = new CommoModelMBeanOperationInfo[] {};
		CommoModelMBeanOperationInfo[] infoOperations = infoOperationsNew;
		if (infoOperationsOld != null)
		{
			infoOperations = new CommoModelMBeanOperationInfo[infoOperationsOld.length + infoOperationsNew.length];
			System.arraycopy(infoOperationsOld, 0, infoOperations, 0, infoOperationsOld.length);
			System.arraycopy(infoOperationsNew, 0, infoOperations, infoOperationsOld.length, infoOperationsNew.length);
		}
		
		CommoModelMBeanNotificationInfo[] infoNotificationsOld = (superInfo != null?(CommoModelMBeanNotificationInfo[])superInfo.getNotifications():(CommoModelMBeanNotificationInfo[])null);
		// There are likewise no local notifications, so only parent notifications, if any, appear
		// in the result.
		CommoModelMBeanNotificationInfo[] infoNotificationsNew = new CommoModelMBeanNotificationInfo[] {};
		CommoModelMBeanNotificationInfo[] infoNotifications = infoNotificationsNew;
		if (infoNotificationsOld != null)
		{
			infoNotifications = new CommoModelMBeanNotificationInfo[infoNotificationsOld.length + infoNotificationsNew.length];
			System.arraycopy(infoNotificationsOld, 0, infoNotifications, 0, infoNotificationsOld.length);
			System.arraycopy(infoNotificationsNew, 0, infoNotifications, infoNotificationsOld.length, infoNotificationsNew.length);
		}
		
		// The arguments follow ModelMBeanInfoSupport's order: class name, description, attributes,
		// constructors, operations, notifications. Constructors are passed as null, and the Commo
		// arrays are widened to their standard JMX element types.
		mbeanInfo = new CommoModelMBeanInfoSupport("weblogic.management.commo.CommoModelMBean", "", (ModelMBeanAttributeInfo[])infoAttributes, null, (ModelMBeanOperationInfo[])infoOperations, (ModelMBeanNotificationInfo[])infoNotifications);
		
		// A new MBean-level descriptor replaces the last attribute descriptor held in the
		// variable; its type is mbean, and the fields below link this info to its interface,
		// delegate implementation and parent MBean type.
		descriptor = CommoModelMBeanInfoSupport.makeMBeanDescriptorSupport();
		descriptor.setField("descriptorType","mbean");
		descriptor.setField("interfaceClassName","com.ralnoro.ibiomatics.security.auth.spi.weblogic.EJBAuthenticatorMBean");
		descriptor.setField("delegateClassName","com.ralnoro.ibiomatics.security.auth.spi.weblogic.EJBAuthenticatorImpl");
		descriptor.setField("abstract","false");
		descriptor.setField("cachingDisabled","false");
		descriptor.setField("currencyTimeLimit","0");
		descriptor.setField("deprecated","false");
		descriptor.setField("displayName","EJBAuthenticator");
		descriptor.setField("extends","weblogic.management.security.authentication.Authenticator");
		descriptor.setField("generateExtendedAccessors","false");
		descriptor.setField("listen","false");
		descriptor.setField("name","EJBAuthenticator");
		descriptor.setField("noDoc","false");
		descriptor.setField("package","com.ralnoro.ibiomatics.security.auth.spi.weblogic");
		// In the JMX model MBean convention, OnUpdate asks for state to be persisted whenever an
		// attribute is updated.
		descriptor.setField("persistPolicy","OnUpdate");
		descriptor.setField("readable","true");
		descriptor.setField("versionID","1L");
		descriptor.setField("visibility","1");
		descriptor.setField("writeable","true");
		// Attached only after all of its fields have been set.
		mbeanInfo.setMBeanDescriptorNoClone(descriptor);
		
		// Runs last, on the fully built info with its descriptor attached, just before it is
		// returned.
		mbeanInfo.removeDefaultData();
		return mbeanInfo;
	}
}
