/*
 * Links a requirement to a UML class and checks that the link survives closing and reopening the
 * requirements project. The linkage service is given a UML provider through a proxy registry
 * entry. A model whose class is named Account is placed in an XMI resource, and a project is saved
 * to a temporary file and opened. A requirement is created and linked with the command behind the
 * remembered-requirement link action, after which the project is reopened and the stored URL is
 * resolved back to the same class. Renaming the class afterwards is expected to make the link
 * count as missing.
 */
package com.ibm.xtools.reqpro.core.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkageService;
import com.ibm.xtools.linkage.core.internal.service.UMLLinkableProvider;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.After;
import org.junit.Test;

/**
 * A requirement of a requirements project is linked to a class of a UML model: the link keeps the
 * reference that the linkage service's UML provider gives the class, and the service resolves it
 * back to the class after the project is reopened.
 */
public class RequirementLinkTest {

	/** The provider as the linkage service reads it from the registry. */
	static IConfigurationElement contribution(final Object provider) {
		// The proxy answers only three registry calls. createExecutableExtension hands back the
		// provider, getAttribute gives the provider's class name, and getChildren("Priority")
		// gives one nested element. Every other method returns null.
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
		// Closing before deleting lets the project release the file; both checks let cleanup run
		// even when the test failed before opening.
		if (project != null)
			RpApplicationUtil.closeProject(project, false);
		if (file != null)
			file.delete();
	}

	@Test
	public void linkIsStoredAndResolvedBackToTheElement() throws Exception {
		LinkageService.getInstance().configureProviders(
			new IConfigurationElement[] {contribution(new UMLLinkableProvider())});
		Model model = UML2Factory.eINSTANCE.createModel();
		model.setName("shop"); //$NON-NLS-1$
		NamedElement account = (NamedElement) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		account.setName("Account"); //$NON-NLS-1$
		// The platform resource URI gives the class a workspace path, /bank/shop.emx, which
		// becomes the path part of the stored link URL.
		Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI("/bank/shop.emx", true)); //$NON-NLS-1$
		resource.getContents().add(model);
		new ResourceSetImpl().getResources().add(resource);

		file = File.createTempFile("requirements", ".rpx"); //$NON-NLS-1$ //$NON-NLS-2$
		RpProject created = RpFactory.createProject("Bank"); //$NON-NLS-1$
		RpFactory.createReqType(created, "Feature", "FEAT"); //$NON-NLS-1$ //$NON-NLS-2$
		RpFactory.createPackage(created, null, "Features"); //$NON-NLS-1$
		created.getUsers().add("alice"); //$NON-NLS-1$
		created.setPath(file.getAbsolutePath());
		RpApplicationUtil.saveProject(created);
		// Opening is two steps: loginProject returns an id for the file and user, and
		// openProjectByID opens that id.
		project = RpApplicationUtil.openProjectByID(
			RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "alice", true), null); //$NON-NLS-1$ //$NON-NLS-2$
		RpPackage features = (RpPackage) project.getPackages().get(0);
		ICommand create = RpCommandFactory.getCreateRequirementCommand(features, null, "Open an account", //$NON-NLS-1$
			"A customer opens an account", "FEAT"); //$NON-NLS-1$ //$NON-NLS-2$
		create.execute(null);
		RpRequirement requirement = (RpRequirement) ((List) create.getCommandResult().getReturnValue()).get(0);

		// what Link to Remembered Requirement runs on the selected class
		ICommand link = CommandFactory.getLinkCommand(Collections.singletonList(requirement),
			Collections.singletonList(account), false);
		link.execute(null);
		// Passing the status as the message makes a failing link report why.
		assertTrue(String.valueOf(link.getCommandResult().getStatus()), link.getCommandResult().getStatus().isOK());

		// Closing and reopening forces the link to be read back from the saved file instead of
		// from the object in memory.
		RpApplicationUtil.closeProject(project, false);
		project = RpApplicationUtil.openProjectByID(
			RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "alice", true), null); //$NON-NLS-1$ //$NON-NLS-2$
		RpRequirement reopened = (RpRequirement) ((RpPackage) project.getPackages().get(0)).getRequirements().get(0);
		// The URL joins the resource path with the class's qualified name, shop::Account, after a
		// # sign.
		assertEquals("uml:/bank/shop.emx#shop::Account", reopened.getAssociatedElementURL()); //$NON-NLS-1$
		assertSame(account, RequirementUtil.getLinkedElement(reopened));
		ILinkable linked = LinkUtil.resolve(reopened.getAssociatedElementURL());
		assertEquals("Class", linked.getLinkableKind().getId()); //$NON-NLS-1$

		// the class renamed: the link is broken and names the element it lost
		account.setName("Deposit"); //$NON-NLS-1$
		// After the rename, the stored name Account no longer matches the class, so the link
		// counts as missing, yet resolving the URL still gives a linkable named Account.
		assertTrue(RequirementUtil.isMissingLink(reopened));
		assertEquals("Account", LinkUtil.resolve(reopened.getAssociatedElementURL()).getName()); //$NON-NLS-1$
	}
}
