/*
 * Tests the linkage service with two in-memory providers that are configured through proxied
 * configuration elements. One provider wraps any object at Low priority and resolves a couple of
 * qualified names; the other wraps only Integers at High priority. The wrap, resolve and decompose
 * calls of LinkUtil go through the service singleton, which is configured once for the class, so
 * every test sees the same providers. References are strings made of a provider id, a colon, a
 * resource path, '#' and a qualified name. The last test checks LinkPolicies on its own.
 */
package com.ibm.xtools.linkage.core.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicies;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;

/**
 * The linkage service picks the provider of highest priority that provides an
 * operation, and a reference that no longer resolves leads to its nearest
 * container that does.
 */
public class LinkageServiceTest {

	/** A provider that wraps elements of one class and knows some names. */
	static class Provider extends AbstractProvider implements ILinkableProvider {

		/**
		 * The id is written at the front of each reference this provider makes, and it is compared
		 * with a reference's provider id when resolving.
		 */
		final String id;
		/**
		 * The class whose instances this provider offers to wrap.
		 */
		final Class wrapped;
		/**
		 * The qualified names that resolve to an available target. Any other name still resolves,
		 * but its linkable reports the target as unavailable.
		 */
		final List names;

		Provider(String id, Class wrapped, String[] names) {
			this.id = id;
			this.wrapped = wrapped;
			this.names = Arrays.asList(names);
		}

		/**
		 * Accepts a wrap request when the element's class matches, a resolve request when the
		 * reference's provider id matches, and every domain request. Any other operation is
		 * declined.
		 */
		public boolean provides(IOperation operation) {
			if (operation instanceof LinkageService.WrapOperation) {
				return wrapped.isInstance(((LinkageService.WrapOperation) operation).getElement());
			}
			if (operation instanceof LinkageService.ResolveOperation) {
				return id.equals(((LinkageService.ResolveOperation) operation).getRef().getProviderId());
			}
			return operation instanceof LinkageService.GetDomainOperation;
		}

		public ILinkableDomain getDomain() {
			return null;
		}

		public ILinkable wrap(Object element) {
			// The reference is built from the element's string form: wrapping Integer 7 with the
			// "num" provider gives "num:/p/m.emx#7". The targets of wrapped elements are always
			// marked available.
			return linkable(LinkableRef.createFrom(id + ":/p/m.emx#" + element), true); //$NON-NLS-1$
		}

		public ILinkable resolve(LinkableRef ref) {
			// This method returns a linkable for any reference it is given; the linkable is
			// available only when its qualified name is listed.
			return linkable(ref, names.contains(ref.getQualifiedName()));
		}

		public boolean select(ILinkable linkable) {
			return false;
		}

		public IAction[] getLinkableActions(LinkableActionCategory category, ILinkable[] linkables) {
			return new IAction[0];
		}
	}

	/**
	 * Builds a proxy linkable that answers only getRef and isTargetAvailable; every other method
	 * returns null.
	 */
	static ILinkable linkable(final LinkableRef ref, final boolean available) {
		return (ILinkable) Proxy.newProxyInstance(ILinkable.class.getClassLoader(),
			new Class[] {ILinkable.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("getRef")) { //$NON-NLS-1$
						return ref;
					}
					if (method.getName().equals("isTargetAvailable")) { //$NON-NLS-1$
						return Boolean.valueOf(available);
					}
					return null;
				}
			});
	}

	/**
	 * A contribution to the extension point: the provider, with a child naming
	 * its priority; or, with no provider, that child.
	 */
	static IConfigurationElement element(final Object provider, final String priority) {
		// Only createExecutableExtension, getAttribute and getChildren are answered; any other
		// call returns null.
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("createExecutableExtension")) { //$NON-NLS-1$
						return provider;
					}
					if (name.equals("getAttribute")) { //$NON-NLS-1$
						// The attribute's name is ignored. A provider element answers with its
						// provider's class name, and a priority child answers with its priority
						// string, such as "High".
						return provider == null ? priority : provider.getClass().getName();
					}
					if (name.equals("getChildren")) { //$NON-NLS-1$
						// Only a provider element has a child, and only when it is asked for
						// "Priority". The child itself has no children.
						return "Priority".equals(args[0]) && provider != null //$NON-NLS-1$
							? new IConfigurationElement[] {element(null, priority)}
							: new IConfigurationElement[0];
					}
					return null;
				}
			});
	}

	static Provider any;
	static Provider numbers;

	@BeforeClass
	public static void configure() {
		// "any" wraps every non-null object and resolves "P" and "P::C". "numbers" wraps only
		// Integers and resolves no names.
		any = new Provider("uml", Object.class, new String[] {"P", "P::C"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		numbers = new Provider("num", Integer.class, new String[0]); //$NON-NLS-1$
		LinkageService.getInstance().configureProviders(new IConfigurationElement[] {
			element(any, "Low"), element(numbers, "High")}); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void theProviderOfHighestPriorityThatProvidesAnswers() {
		// Both providers offer to wrap 7 because it is an Integer, and "num", the one with High
		// priority, wins. A String is offered only by "uml".
		assertEquals("num:/p/m.emx#7", LinkUtil.wrap(Integer.valueOf(7)).getRef().getSerializedForm()); //$NON-NLS-1$
		assertEquals("uml", LinkUtil.wrap("Class1").getRef().getProviderId()); //$NON-NLS-1$ //$NON-NLS-2$
		// Wrapping an array gives one linkable per element, each from the provider that accepts
		// that element.
		assertEquals(2, LinkUtil.wrap(new Object[] {"a", Integer.valueOf(1)}).size()); //$NON-NLS-1$
		// No provider has the id "other", so resolving gives null rather than an unavailable
		// linkable.
		assertNull(LinkUtil.resolve("other:/p/m.emx#P")); //$NON-NLS-1$
		// A string without an "id:" prefix cannot be decomposed, so the result is null.
		assertNull(LinkUtil.decompose("no provider id")); //$NON-NLS-1$
	}

	@Test
	public void aBrokenReferenceLeadsToItsNearestContainer() {
		// "P::C::op" is not among the known names, so the reference is broken. The related element
		// drops the last segment, giving "P::C", which does resolve.
		ILinkableRefInfo info = LinkUtil.decompose("uml:/p/m.emx#P::C::op"); //$NON-NLS-1$
		assertEquals("P::C::op", info.getPart(ILinkableRefPart.Kind.QualifiedName).getValue()); //$NON-NLS-1$
		assertFalse(LinkUtil.resolve(info.getRef()).isTargetAvailable());
		assertEquals("uml:/p/m.emx#P::C", info.getRelatedElement().getRef().getSerializedForm()); //$NON-NLS-1$

		// Neither "Q::R" nor "Q" is listed, so no container resolves and there is no related
		// element.
		ILinkableRefInfo unknown = LinkUtil.decompose("uml:/p/m.emx#Q::R"); //$NON-NLS-1$
		assertFalse(unknown.hasRelatedElement());
	}

	@Test
	public void theResourcePathCanBeChangedButNotTheName() {
		ILinkableRefInfo info = LinkUtil.decompose("uml:/p/m.emx#P::C"); //$NON-NLS-1$
		// Changing the resource path part rewrites the reference in place, keeping its provider id
		// and qualified name.
		info.getPart(ILinkableRefPart.Kind.ResourcePath).setValue("/q/n.emx"); //$NON-NLS-1$
		assertEquals("uml:/q/n.emx#P::C", info.getRef().getSerializedForm()); //$NON-NLS-1$
		assertFalse(info.getPart(ILinkableRefPart.Kind.QualifiedName).isEditable());
		try {
			info.getPart(ILinkableRefPart.Kind.QualifiedName).setValue("X"); //$NON-NLS-1$
			// Reached only if setValue did not throw.
			assertTrue(false);
		} catch (UnsupportedOperationException e) {
			// expected
		}
	}

	@Test
	public void theFirstMatchingLinkPolicyApplies() {
		// A policy matches on feature, element type and provider, with ANY as a wildcard. The
		// first match in list order is returned.
		LinkPolicies policies = new LinkPolicies();
		LinkPolicy any = new LinkPolicy("FEAT", LinkPolicy.ANY, LinkPolicy.ANY, "PROXY"); //$NON-NLS-1$ //$NON-NLS-2$
		LinkPolicy classes = new LinkPolicy("FEAT", "Class", "uml", "CLS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		policies.getPolicies().add(any);
		policies.getPolicies().add(classes);
		// The wildcard policy comes first, so it wins even over the exact match that follows it.
		assertSame(any, policies.getLinkPolicy("FEAT", "Class", "uml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// After moveUp the Class policy is ahead of the wildcard and wins for Class. A Package
		// still falls to the wildcard, and the feature "SR" matches no policy.
		policies.moveUp(classes);
		assertSame(classes, policies.getLinkPolicy("FEAT", "Class", "uml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertSame(any, policies.getLinkPolicy("FEAT", "Package", "uml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(policies.getLinkPolicy("SR", "Class", "uml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
