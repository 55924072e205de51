package com.ibm.rational.test.ct.core.model.resource;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class NXTResourceSetImpl extends ResourceSetImpl {
	public static final Map NXT_RESOURCES_LOAD_OPTIONS= new HashMap();
	static {
		// Shared option
		NXT_RESOURCES_LOAD_OPTIONS.put(XMLResource.OPTION_DISABLE_NOTIFY, Boolean.TRUE); // Disable deprecated
																						 // listener initialization
																						 // stuff
		NXT_RESOURCES_LOAD_OPTIONS.put(XMLResource.OPTION_SKIP_ESCAPE, Boolean.FALSE); // Seems the only way to go,
																						// XmlHandler to much
																						// sub-classing and super less
																						// performant

		/*
		 * This will ignore all unknown feature. This is where the true upward compat is handle, since we
		 * don't really require these feature and anyway no we don't really care about them. But it record
		 * the names (~hack) of these features.
		 * 
		 * @see EMF --> AnyType.EMPTY_FEATURE_PREFIX + entry.getKey()
		 * 
		 * So when we will start supporting or losing feature we can just look for whatever was recorded
		 * though the upgrade ;-)
		 */
		NXT_RESOURCES_LOAD_OPTIONS.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
	}

	public Map getLoadOptions() {
		Map result= new HashMap(NXT_RESOURCES_LOAD_OPTIONS);
		result.putAll(super.getLoadOptions());
		return result;
	}
}
