package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * <p>
 * Methods to deal with eclipse extensions structure, avoiding an extsensive use of try and catch clauses (exception are sometimes raised by
 * eclipse core).
 * </p> 
 *
 */
public class ExtensionUtils {

	/**
	 * Pairs the object created from an extension with the configuration element it came from.
	 */
	public static final class ExtensionElement {
		
		private Object obj;
		private IConfigurationElement el;
		
		public ExtensionElement(Object object, IConfigurationElement element){
			obj = object;
			el = element;
		}
		
		public Object getObject(){
			return obj;
		}
		
		public IConfigurationElement getConfigurationElement(){
			return el;
		}
	}
	
	public static class ElementAttributeFilter extends AbstractFilterImpl {

		private String attr;
		private String value;
		
		public ElementAttributeFilter(String attribute, String expectedValue){
			attr = attribute;
			value = expectedValue;
		}
		
		public boolean satisfies(Object object) {
			boolean result = false;
			if (object instanceof IConfigurationElement){
				IConfigurationElement el = (IConfigurationElement) object;
				// value.equals is called first, so a missing attribute (null) gives false; a null
				// expected value throws.
				result = value.equals(el.getAttribute(attr));
			}
			return result;
		}
		
	}
	
	/**
	 * Returns new {@link ExtensionElement}s containing an {@link Object} and the related {@link IConfigurationElement} correspondant to the extensions matching all arguments.
	 * @param registry the Extension registry
	 * @param extensionPointID the id of the extension point
	 * @param elementName the name of the element that we wish to find in the extensions.
	 * @param executableAttribute the name of the attribute to create to retreive the extension
	 * @return an {@link ExtensionElement} array.
	 */
	public static ExtensionElement[] getExtensions(IExtensionRegistry registry, String extensionPointID, String elementName,
			String executableAttribute) throws Exception {
		// AlwaysTrueFilter keeps every element with the wanted name.
		return getExtensions(registry, extensionPointID, elementName, executableAttribute, AlwaysTrueFilter.INSTANCE);
	}

	/**
	 * Returns new {@link ExtensionElement}s containing an {@link Object} and the related {@link IConfigurationElement} correspondant to the extensions matching all arguments.
	 * @param registry the Extension registry
	 * @param extensionPointID the id of the extension point
	 * @param elementName the name of the element that we wish to find in the extensions.
	 * @param executableAttribute the name of the attribute to create to retreive the extension
	 * @param filter the {@link AbstractFilter} to apply to all returned objects.
	 * @return an {@link ExtensionElement} array.
	 */
	public static ExtensionElement[] getExtensions(IExtensionRegistry registry, String extensionPointID, String elementName,
			String executableAttribute, AbstractFilter filter) throws Exception {
		
		List result = new ArrayList(10);
		ExceptionContainer exceptionContainer = new ExceptionContainer();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(extensionPointID);
		
		// An unknown extension point id gives an empty array rather than an exception.
		if (extensionPoint != null){
		
			IExtension[] extensions = extensionPoint.getExtensions();
			// Elements are kept only when their name matches and the filter accepts them, in
			// registry order.
			for (int i = 0; extensions != null && i < extensions.length; i++) {
				IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					if (configElements[j].getName().equals(elementName)) {
						if (filter.satisfies(configElements[j])){
		
							// A failing createExecutableExtension is logged and that element is
							// skipped, so one broken contribution does not stop the others.
							try {
								result.add(new ExtensionElement(configElements[j].createExecutableExtension(executableAttribute), configElements[j]));
							}
							catch(Throwable th){
								R2ACommandLineModePlugin.getDefault().error(th);
							}
						}
					}
				}
			}
		}
		// The ExtensionElement class is looked up once by name and cached, so the typed array is
		// built without a class literal.
		return (ExtensionElement[])ArrayUtils.toTypedArray(result, extensionElementClass == null ? extensionElementClass = loadClass("com.ibm.r2a.internal.command.line.internal.utils.ExtensionUtils$ExtensionElement") : extensionElementClass);
		
	}
 
	
	static Class loadClass(String className){

				try {
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
	}
		
		
	static Class extensionElementClass;
}
