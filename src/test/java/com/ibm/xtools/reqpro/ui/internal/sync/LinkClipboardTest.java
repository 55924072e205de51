/*
 * Checks the link clipboard and the link-target decoration with a test linkage provider. A
 * provider registered once through a proxy registry entry wraps requirements and strings as proxy
 * linkables with serialized refs. One requirement, made once for the class in an unsaved project,
 * is shared by both tests. The first test fills the clipboard with duplicates and reads it back
 * through the clipboard model and the requirement helpers. The second registers an element
 * observer so a string counts as a link target, then checks that a disposed decorator no longer
 * hears decoration updates.
 */
package com.ibm.xtools.reqpro.ui.internal.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableProvider;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.linkage.core.internal.service.LinkageService;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;
import com.ibm.xtools.linkage.ui.internal.decoration.BaseLinkableTargetDecorator;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;
import com.ibm.xtools.reqpro.ui.internal.actions.RememberRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

/**
 * The link clipboard keeps the elements remembered for linking, and an
 * element linked to a requirement is decorated as a link target while the
 * requirement observes it.
 */
public class LinkClipboardTest {

	/** Wraps requirements as "reqpro" linkables and strings as "uml" ones. */
	static class Provider extends AbstractProvider implements ILinkableProvider {

		/**
		 * Only wrap operations are served, and only for requirements and strings, so the service
		 * uses this provider for nothing else.
		 */
		public boolean provides(IOperation operation) {
			if (operation instanceof LinkageService.WrapOperation) {
				Object element = ((LinkageService.WrapOperation) operation).getElement();
				return element instanceof RpRequirement || element instanceof String;
			}
			return false;
		}

		public ILinkable wrap(Object element) {
			if (element instanceof RpRequirement) {
				// A requirement's ref is built from its tag, while any other element's ref ends
				// with the element's string form, for example uml:/p/m.emx#Account.
				return linkable("reqpro:/bank.rpx#" + ((RpRequirement) element).getTag(), element); //$NON-NLS-1$
			}
			return linkable("uml:/p/m.emx#" + element, element); //$NON-NLS-1$
		}

		/**
		 * The domain, resolve, select and actions hooks answer null, false or an empty array; the
		 * tests reach only wrap.
		 */
		public ILinkableDomain getDomain() {
			return null;
		}

		public ILinkable resolve(LinkableRef ref) {
			return null;
		}

		public boolean select(ILinkable linkable) {
			return false;
		}

		public IAction[] getLinkableActions(LinkableActionCategory category, ILinkable[] linkables) {
			return new IAction[0];
		}
	}

	/**
	 * The proxy answers getRef, getProviderId from the ref, getTarget and isTargetAvailable, which
	 * is always true; every other method returns null.
	 */
	static ILinkable linkable(String uri, final Object target) {
		final LinkableRef ref = LinkableRef.createFrom(uri);
		return (ILinkable) Proxy.newProxyInstance(ILinkable.class.getClassLoader(),
			new Class[] {ILinkable.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("getRef")) { //$NON-NLS-1$
						return ref;
					}
					if (name.equals("getProviderId")) { //$NON-NLS-1$
						return ref.getProviderId();
					}
					if (name.equals("getTarget")) { //$NON-NLS-1$
						return target;
					}
					if (name.equals("isTargetAvailable")) { //$NON-NLS-1$
						return Boolean.TRUE;
					}
					return null;
				}
			});
	}

	/**
	 * Set once in configure and shared by both tests.
	 */
	static RpRequirement requirement;

	@BeforeClass
	public static void configure() {
		final Provider provider = new Provider();
		IConfigurationElement element = (IConfigurationElement) Proxy.newProxyInstance(
			IConfigurationElement.class.getClassLoader(), new Class[] {IConfigurationElement.class},
			new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("createExecutableExtension")) { //$NON-NLS-1$
						return provider;
					}
					if (method.getName().equals("getAttribute")) { //$NON-NLS-1$
						return provider.getClass().getName();
					}
					if (method.getName().equals("getChildren")) { //$NON-NLS-1$
						return new IConfigurationElement[0];
					}
					return null;
				}
			});
		// The registry entry has no children and names the provider by its class name.
		LinkageService.getInstance().configureProviders(new IConfigurationElement[] {element});
		RpProject project = RpFactory.createProject("Bank"); //$NON-NLS-1$
		requirement = RpFactory.createRequirement(project,
			RpFactory.createReqType(project, "Use Case", "UC"), null, null, "Log in", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	public void theClipboardKeepsEachRememberedElementOnce() {
		LinkClipboardModel.getInstance().setContents(
			LinkUtil.wrap2(new Object[] {requirement, "Account", requirement, "Account"})); //$NON-NLS-1$ //$NON-NLS-2$
		ILinkable[] contents = LinkClipboardModel.getInstance().getContents();
		assertEquals(2, contents.length);

		List requirements = RememberRequirementAction.getRememberedRequirements();
		assertEquals(1, requirements.size());
		assertSame(requirement, requirements.get(0));
		// Of the two entries, only the string's linkable is not a requirement, and its ref comes
		// from the provider's uml form.
		List elements = RequirementUtil.getNonRequirementLinkableList(contents);
		assertEquals(1, elements.size());
		assertEquals("uml:/p/m.emx#Account", ((ILinkable) elements.get(0)).getRef().getSerializedForm()); //$NON-NLS-1$

		// the contents handed out are a copy
		contents[0] = null;
		// Overwriting the returned array leaves the model's own first entry, still the
		// requirement, in place.
		assertSame(requirement, ((ILinkable) LinkClipboardModel.getInstance().getContents()[0]).getTarget());
		// Clearing the remembered requirements also empties the clipboard model.
		RememberRequirementAction.clearRememberedRequirements(null);
		assertEquals(0, LinkClipboardModel.getInstance().getContents().length);
		assertTrue(RememberRequirementAction.getRememberedRequirements().isEmpty());
	}

	@Test
	public void anElementIsALinkTargetWhileARequirementObservesIt() {
		LinkableRef ref = LinkUtil.wrap("Customer").getRef(); //$NON-NLS-1$
		assertFalse(BaseLinkableTargetDecorator.isLinkTarget("Customer")); //$NON-NLS-1$
		ElementObserver.addElementObserver(requirement, ref);
		try {
			assertTrue(BaseLinkableTargetDecorator.isLinkTarget("Customer")); //$NON-NLS-1$
			assertFalse(BaseLinkableTargetDecorator.isLinkTarget("Account")); //$NON-NLS-1$
		} finally {
			// Removing the observer in finally keeps the link from outliving this check even when
			// an assertion fails.
			ElementObserver.removeElementObserver(requirement, ref);
		}
		// Without an observer, the element is no longer a link target.
		assertFalse(BaseLinkableTargetDecorator.isLinkTarget("Customer")); //$NON-NLS-1$

		final List events = new ArrayList();
		BaseLinkableTargetDecorator decorator = new BaseLinkableTargetDecorator();
		decorator.addListener(new ILabelProviderListener() {

			public void labelProviderChanged(LabelProviderChangedEvent event) {
				events.add(event.getElement());
			}
		});
		LinkedElementDecorator.updateDecoration("Customer"); //$NON-NLS-1$
		decorator.dispose();
		LinkedElementDecorator.updateDecoration("Customer"); //$NON-NLS-1$
		// Only the update made before dispose reaches the listener, so exactly one event arrives,
		// carrying the element passed in.
		assertEquals(1, events.size());
		assertEquals("Customer", events.get(0)); //$NON-NLS-1$
	}
}
