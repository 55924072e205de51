package com.ibm.xtools.common.ui.internal.services.action;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IActionFilter;

/**
 * The action filter service: an attribute of an object (as an action's
 * enablement tests it) holds when a provider of the
 * <code>actionFilterProviders</code> extension point declared for that
 * attribute (its <code>Attribute</code> children, with <code>name</code> and
 * <code>value</code>) says it does.
 */
public class ActionFilterService extends Service implements IActionFilter {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "actionFilterProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final ActionFilterService instance = new ActionFilterService();

	/**
	 * The operation testing an attribute.
	 */
	static class TestAttributeOperation implements IOperation {

		final Object target;

		final String name;

		final String value;

		TestAttributeOperation(Object target, String name, String value) {
			this.target = target;
			this.name = name;
			this.value = value;
		}

		public Object execute(IProvider provider) {
			// Wrapped so testAttribute can compare each result with Boolean.TRUE.
			return Boolean.valueOf(((IActionFilter) provider).testAttribute(target, name, value));
		}
	}

	/**
	 * A provider that answers for the attributes its element declares,
	 * without being asked whether it provides.
	 */
	private static class Descriptor extends Service.ProviderDescriptor {

		Descriptor(IConfigurationElement element) {
			super(element);
		}

		public boolean provides(IOperation operation) {
			if (!(operation instanceof TestAttributeOperation)) {
				return false;
			}
			TestAttributeOperation test = (TestAttributeOperation) operation;
			// A provider is asked only if an Attribute child has the tested name and either no
			// value or the tested value; a missing value attribute matches every value.
			IConfigurationElement[] attributes = getElement().getChildren("Attribute"); //$NON-NLS-1$
			for (int i = 0; i < attributes.length; i++) {
				String name = attributes[i].getAttribute("name"); //$NON-NLS-1$
				String value = attributes[i].getAttribute("value"); //$NON-NLS-1$
				if (test.name.equals(name) && (value == null || value.equals(test.value))) {
					// The first matching Attribute decides; it provides only when getProvider()
					// gives a provider.
					return getProvider() != null;
				}
			}
			return false;
		}
	}

	/**
	 * Creates the service.
	 */
	protected ActionFilterService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ActionFilterService getInstance() {
		return instance;
	}

	/**
	 * Answers whether any provider declared for the attribute says it holds.
	 *
	 * @see org.eclipse.ui.IActionFilter#testAttribute(java.lang.Object, java.lang.String, java.lang.String)
	 */
	public boolean testAttribute(Object target, String name, String value) {
		// Every result is scanned and one TRUE is enough. With no providing provider, or no TRUE,
		// the attribute does not hold.
		for (Iterator i = execute(ExecutionStrategy.FORWARD, new TestAttributeOperation(target, name, value)).iterator(); i
			.hasNext();) {
			if (Boolean.TRUE.equals(i.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.service.Service#newProviderDescriptor(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new Descriptor(element);
	}
}
