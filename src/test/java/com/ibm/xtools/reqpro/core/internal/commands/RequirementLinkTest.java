package com.ibm.xtools.reqpro.core.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableProvider;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.linkage.core.internal.service.LinkageService;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.junit.After;
import org.junit.Test;

/**
 * A requirement of a requirements project is linked to a model element: the link keeps the
 * reference that the linkage service gives the element, and the service resolves it back to the
 * element after the project is reopened.
 */
public class RequirementLinkTest {

	/** A model element of the test's domain. */
	static class Element {

		final String name;

		Element(String name) {
			this.name = name;
		}
	}

	static final Map ELEMENTS = new HashMap();

	/** The linkable of an element: its reference, kind, domain and target. */
	static ILinkable linkable(final Element element) {
		final LinkableRef ref = LinkableRef.createFrom("linktest:/shop.emx#" + element.name); //$NON-NLS-1$
		return (ILinkable) Proxy.newProxyInstance(ILinkable.class.getClassLoader(), new Class[] {ILinkable.class},
			new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("getRef")) //$NON-NLS-1$
						return ref;
					if (name.equals("getUri")) //$NON-NLS-1$
						return ref.getSerializedForm();
					if (name.equals("getProviderId")) //$NON-NLS-1$
						return ref.getProviderId();
					if (name.equals("getTarget")) //$NON-NLS-1$
						return element;
					if (name.equals("getName")) //$NON-NLS-1$
						return element.name;
					if (name.equals("isTargetAvailable")) //$NON-NLS-1$
						return Boolean.TRUE;
					if (name.equals("getDomain") || name.equals("getLinkableKind")) //$NON-NLS-1$ //$NON-NLS-2$
						return part(name.equals("getDomain") ? ILinkableDomain.class //$NON-NLS-1$
							: com.ibm.xtools.linkage.core.internal.service.ILinkableKind.class);
					if (name.equals("equals")) //$NON-NLS-1$
						return Boolean.valueOf(proxy == args[0]);
					if (name.equals("hashCode")) //$NON-NLS-1$
						return Integer.valueOf(System.identityHashCode(proxy));
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});
	}

	/** The domain or kind of the test's elements. */
	static Object part(Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {

			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getProviderId")) //$NON-NLS-1$
					return "linktest"; //$NON-NLS-1$
				if (method.getName().equals("getId")) //$NON-NLS-1$
					return "Class"; //$NON-NLS-1$
				return null;
			}
		});
	}

	/** Wraps and resolves the elements of the test's domain. */
	static class Provider extends AbstractProvider implements ILinkableProvider {

		public boolean provides(IOperation operation) {
			if (operation instanceof LinkageService.WrapOperation)
				return ((LinkageService.WrapOperation) operation).getElement() instanceof Element;
			if (operation instanceof LinkageService.ResolveOperation)
				return "linktest".equals(((LinkageService.ResolveOperation) operation).getRef().getProviderId()); //$NON-NLS-1$
			return false;
		}

		public ILinkableDomain getDomain() {
			return (ILinkableDomain) part(ILinkableDomain.class);
		}

		public ILinkable wrap(Object element) {
			return linkable((Element) element);
		}

		public ILinkable resolve(LinkableRef ref) {
			String id = ref.getId();
			Element element = (Element) ELEMENTS.get(id.substring(id.indexOf('#') + 1));
			return element == null ? null : linkable(element);
		}

		public boolean select(ILinkable linkable) {
			return false;
		}

		public IAction[] getLinkableActions(LinkableActionCategory category, ILinkable[] linkables) {
			return new IAction[0];
		}
	}

	/** The provider as the linkage service reads it from the registry. */
	static IConfigurationElement contribution(final Object provider) {
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("createExecutableExtension")) //$NON-NLS-1$
						return provider;
					if (name.equals("getAttribute")) //$NON-NLS-1$
						return provider == null ? "Highest" : provider.getClass().getName(); //$NON-NLS-1$
					if (name.equals("getChildren")) //$NON-NLS-1$
						return "Priority".equals(args[0]) && provider != null //$NON-NLS-1$
							? new IConfigurationElement[] {contribution(null)} : new IConfigurationElement[0];
					return null;
				}
			});
	}

	private File file;

	private RpProject project;

	@After
	public void closeProject() throws Exception {
		if (project != null)
			RpApplicationUtil.closeProject(project, false);
		if (file != null)
			file.delete();
	}

	@Test
	public void linkIsStoredAndResolvedBackToTheElement() throws Exception {
		LinkageService.getInstance().configureProviders(new IConfigurationElement[] {contribution(new Provider())});
		Element account = new Element("Account"); //$NON-NLS-1$
		ELEMENTS.put(account.name, account);

		file = File.createTempFile("requirements", ".rpx"); //$NON-NLS-1$ //$NON-NLS-2$
		RpProject created = RpFactory.createProject("Bank"); //$NON-NLS-1$
		RpFactory.createReqType(created, "Feature", "FEAT"); //$NON-NLS-1$ //$NON-NLS-2$
		RpFactory.createPackage(created, null, "Features"); //$NON-NLS-1$
		created.getUsers().add("alice"); //$NON-NLS-1$
		created.setPath(file.getAbsolutePath());
		RpApplicationUtil.saveProject(created);
		project = RpApplicationUtil.openProjectByID(
			RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "alice", true), null); //$NON-NLS-1$ //$NON-NLS-2$
		RpPackage features = (RpPackage) project.getPackages().get(0);
		ICommand create = RpCommandFactory.getCreateRequirementCommand(features, null, "Open an account", //$NON-NLS-1$
			"A customer opens an account", "FEAT"); //$NON-NLS-1$ //$NON-NLS-2$
		create.execute(null);
		RpRequirement requirement = (RpRequirement) ((List) create.getCommandResult().getReturnValue()).get(0);

		// what the link command does for a project without link policies: a direct link
		ILinkable linkable = LinkUtil.wrap(account);
		ICommand link = RpCommandFactory.getCreateDirectLinkCommand(requirement, linkable.getUri());
		link.execute(null);
		assertTrue(String.valueOf(link.getCommandResult().getStatus()), link.getCommandResult().getStatus().isOK());

		RpApplicationUtil.closeProject(project, false);
		project = RpApplicationUtil.openProjectByID(
			RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "alice", true), null); //$NON-NLS-1$ //$NON-NLS-2$
		RpRequirement reopened = (RpRequirement) ((RpPackage) project.getPackages().get(0)).getRequirements().get(0);
		assertEquals("linktest:/shop.emx#Account", reopened.getAssociatedElementURL()); //$NON-NLS-1$
		ILinkable linked = LinkUtil.resolve(reopened.getAssociatedElementURL());
		assertNotNull(linked);
		assertSame(account, linked.getTarget());
	}
}
