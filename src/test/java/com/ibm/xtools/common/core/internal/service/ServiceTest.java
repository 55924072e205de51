/*
 * Tests how Service chooses and runs providers under each ExecutionStrategy, when the providers
 * are declared by IConfigurationElement proxies built with java.lang.reflect.Proxy. element()
 * builds a provider element whose Priority child gives the priority and whose
 * createExecutableExtension hands back a given provider while counting calls in created. simple()
 * builds the leaf Priority and Policy elements. Each provider returns its name through the NAME
 * operation, so a strategy's result list shows which providers ran and in what order. Further
 * tests cover the empty result, a policy that refuses without creating its provider, and
 * forwarding of provider change events to service listeners.
 */
package com.ibm.xtools.common.core.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.common.core.service.IProviderPolicy;
import com.ibm.xtools.common.core.service.ProviderChangeEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/**
 * The provider selection and execution strategies of {@link Service}, on
 * providers declared by configuration elements.
 */
public class ServiceTest {

	/** A provider that answers its name if it provides the operation. */
	static class NamedProvider extends AbstractProvider {

		/**
		 * Value returned by the NAME operation, used to identify which provider ran.
		 */
		final String name;

		/**
		 * Fixed answer of provides for every operation, so a test can exclude a provider
		 * regardless of its priority.
		 */
		final boolean provides;

		NamedProvider(String name, boolean provides) {
			this.name = name;
			this.provides = provides;
		}

		public boolean provides(IOperation operation) {
			return provides;
		}

		/**
		 * Fires a change event with this provider as source, for the listener test.
		 */
		void changed() {
			fireProviderChange(new ProviderChangeEvent(this));
		}
	}

	/** Answers the provider's name. */
	static final IOperation NAME = new IOperation() {

		// Casts without checking, so NAME only works on NamedProvider instances.
		public Object execute(IProvider provider) {
			return ((NamedProvider) provider).name;
		}
	};

	static class TestService extends Service {

		/**
		 * Exposes the protected execute so tests can run NAME under a chosen strategy and get the
		 * list of results.
		 */
		List run(ExecutionStrategy strategy) {
			return execute(strategy, NAME);
		}
	}

	/** Elements created by the test providers' descriptors, counted. */
	int created;

	/**
	 * A provider element with a priority and a provider made by
	 * createExecutableExtension, optionally with a policy.
	 */
	IConfigurationElement element(final String priority, final Object provider, final IProviderPolicy policy) {
		// The Priority child carries the priority in its name attribute.
		final IConfigurationElement priorityElement = simple("Priority", "name", priority, null); //$NON-NLS-1$ //$NON-NLS-2$
		// A Policy child exists only when a policy is given; its createExecutableExtension returns
		// the policy and does not touch created.
		final IConfigurationElement policyElement = policy == null ? null : simple("Policy", "class", "Policy", policy); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return (IConfigurationElement) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				// Dispatches on the method name alone; any method not handled here answers null.
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("getChildren")) { //$NON-NLS-1$
						// args[0] is the requested child element name; unknown names get an empty
						// array rather than null.
						if ("Priority".equals(args[0])) { //$NON-NLS-1$
							return new IConfigurationElement[] {priorityElement};
						}
						if ("Policy".equals(args[0]) && policyElement != null) { //$NON-NLS-1$
							return new IConfigurationElement[] {policyElement};
						}
						return new IConfigurationElement[0];
					}
					// Counts each provider instantiation, so a test can tell whether the service
					// created a provider.
					if (name.equals("createExecutableExtension")) { //$NON-NLS-1$
						created++;
						return provider;
					}
					if (name.equals("getAttribute")) { //$NON-NLS-1$
						// The class attribute is answered with the provider's toString, and every
						// other attribute with null.
						return "class".equals(args[0]) ? provider.toString() : null; //$NON-NLS-1$
					}
					return null;
				}
			});
	}

	IConfigurationElement simple(final String elementName, final String attribute, final String value,
			final Object extension) {
		return (IConfigurationElement) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("getAttribute")) { //$NON-NLS-1$
						// Only the single named attribute has a value; asking for any other
						// attribute gives null.
						return attribute.equals(args[0]) ? value : null;
					}
					if (name.equals("getName")) { //$NON-NLS-1$
						return elementName;
					}
					if (name.equals("createExecutableExtension")) { //$NON-NLS-1$
						return extension;
					}
					if (name.equals("getChildren")) { //$NON-NLS-1$
						return new IConfigurationElement[0];
					}
					return null;
				}
			});
	}

	/** Low and High provide, Medium does not, Lowest provides; declared out of order. */
	TestService service() {
		TestService service = new TestService();
		// Declared as Low, Medium, Highest, Lowest, so results that come back in priority order
		// prove the service sorts by priority rather than by declaration order.
		service.configureProviders(new IConfigurationElement[] {
			element("Low", new NamedProvider("low", true), null), //$NON-NLS-1$ //$NON-NLS-2$
			element("Medium", new NamedProvider("medium", false), null), //$NON-NLS-1$ //$NON-NLS-2$
			element("Highest", new NamedProvider("highest", true), null), //$NON-NLS-1$ //$NON-NLS-2$
			element("Lowest", new NamedProvider("lowest", true), null)}); //$NON-NLS-1$ //$NON-NLS-2$
		return service;
	}

	@Test
	public void firstRunsTheHighestPriorityProviderThatProvides() {
		// Highest is the top priority that provides; Medium is skipped because it does not
		// provide.
		assertEquals(Arrays.asList(new String[] {"highest"}), service().run(ExecutionStrategy.FIRST)); //$NON-NLS-1$
	}

	@Test
	public void lastRunsTheLowestPriorityProviderThatProvides() {
		assertEquals(Arrays.asList(new String[] {"lowest"}), service().run(ExecutionStrategy.LAST)); //$NON-NLS-1$
	}

	@Test
	public void forwardAndReverseRunEveryProviderThatProvidesInPriorityOrder() {
		// FORWARD runs highest, low, lowest (Medium excluded); REVERSE gives the same three in the
		// opposite order.
		assertEquals(Arrays.asList(new String[] {"highest", "low", "lowest"}), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			service().run(ExecutionStrategy.FORWARD));
		assertEquals(Arrays.asList(new String[] {"lowest", "low", "highest"}), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			service().run(ExecutionStrategy.REVERSE));
	}

	@Test
	public void noProviderGivesNoResult() {
		TestService service = new TestService();
		service.configureProviders(new IConfigurationElement[] {
			element("High", new NamedProvider("no", false), null)}); //$NON-NLS-1$ //$NON-NLS-2$
		// With no provider that provides, the list is empty, executeUnique gives null and provides
		// is false.
		assertTrue(service.run(ExecutionStrategy.FIRST).isEmpty());
		assertNull(service.executeUnique(ExecutionStrategy.FIRST, NAME));
		assertFalse(service.provides(NAME));
	}

	@Test
	public void aPolicyAnswersWithoutCreatingTheProvider() {
		IProviderPolicy refuse = new IProviderPolicy() {

			public boolean provides(IOperation operation) {
				return false;
			}
		};
		TestService service = new TestService();
		service.configureProviders(new IConfigurationElement[] {
			element("High", new NamedProvider("guarded", true), refuse), //$NON-NLS-1$ //$NON-NLS-2$
			element("Low", new NamedProvider("open", true), null)}); //$NON-NLS-1$ //$NON-NLS-2$
		// Reset so only creations made during this executeUnique are counted.
		created = 0;
		assertEquals("open", service.executeUnique(ExecutionStrategy.FIRST, NAME)); //$NON-NLS-1$
		// One creation means the guarded provider was never created: its policy refused the
		// operation, and the open provider answered.
		assertEquals(1, created);
	}

	@Test
	public void providerChangesReachTheServiceListeners() {
		NamedProvider provider = new NamedProvider("p", true); //$NON-NLS-1$
		TestService service = new TestService();
		service.configureProviders(new IConfigurationElement[] {element("High", provider, null)}); //$NON-NLS-1$
		final List events = new ArrayList();
		service.addProviderChangeListener(new IProviderChangeListener() {

			public void providerChanged(ProviderChangeEvent event) {
				events.add(event);
			}
		});
		// Runs the service once before the change so the provider is created through its element
		// and has been handed out by the service.
		service.run(ExecutionStrategy.FIRST);
		provider.changed();
		assertEquals(1, events.size());
		// The event reaching the service listener still has the provider as its source.
		assertSame(provider, ((ProviderChangeEvent) events.get(0)).getSource());
	}
}
