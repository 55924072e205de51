/*
 * Stands in for the outside J2EE tooling's data-object (SDO) code generator,
 * which no registry serves: written from its callers, built on EMF's generator.
 */
package com.ibm.wtp.emf.workbench.operation;

import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

/**
 * Generates the EMF (data object) Java code of the model files its
 * {@link DataObjectGeneratorModel} lists into the first source folder of the project: Ecore
 * models are read as they are, XML schemas (also those embedded in WSDL documents) through EMF's
 * schema-to-Ecore builder. Annotated Java interfaces give no packages here: no Java-to-Ecore
 * importer is at hand, so {@link #prepareEPackagesFromJavaModels()} and
 * {@link #processGenPackagesFromJavaModels(List)} are hooks for subclasses.
 */
public class DataObjectGenerator extends WTPOperation {

	/** The project generated into. */
	protected IProject project;

	private final ResourceSet resourceSet = new ResourceSetImpl();

	/**
	 * @param model what to generate from; its project property names the project
	 */
	public DataObjectGenerator(DataObjectGeneratorModel model) {
		super(model);
		project = (IProject) model.getProperty(DataObjectGeneratorModel.PROJECT);
	}

	public IProject getProject() {
		return project;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		prepareEPackagesFromJavaModels();
		generate(monitor);
	}

	/**
	 * Prepares the packages of the Java interfaces before generating; nothing here.
	 */
	protected void prepareEPackagesFromJavaModels() {
	}

	/**
	 * Works on the gen packages made from Java interfaces (an empty list when there are none);
	 * nothing here.
	 *
	 * @param genPackages the gen packages of the Java interfaces
	 */
	protected void processGenPackagesFromJavaModels(List genPackages) {
	}

	/**
	 * Builds the gen model of the project's packages, checks it and generates its code.
	 *
	 * @throws CoreException when the gen model is not valid
	 */
	protected void generate(IProgressMonitor monitor) throws CoreException {
		try {
			monitor.beginTask(getProject().getFullPath().toString(), 100);
			GenModel genModel = GenModelFactory.eINSTANCE.createGenModel();
			initializeGenModel(genModel);
			setPackagesOnGenModel(genModel);
			IStatus status = genModel.validate();
			if (!status.isOK())
				throw new CoreException(status);
			doGenerate(monitor, genModel);
			monitor.worked(100);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Points the gen model at the project: its code goes to the project's first source folder.
	 */
	protected void initializeGenModel(GenModel genModel) {
		genModel.setModelDirectory(getSourceFolderPath());
		genModel.setModelPluginID(getProject().getName());
		genModel.setCanGenerate(true);
	}

	/**
	 * Reads the packages of the model files into the gen model, then hands the (no) gen packages
	 * of Java interfaces to {@link #processGenPackagesFromJavaModels(List)}. A dotted package name
	 * (a schema's namespace <code>http://example.org/library</code> gives
	 * <code>org.example.library</code>) makes the base package and the last segment the package
	 * and the prefix.
	 */
	protected void setPackagesOnGenModel(GenModel genModel) {
		List ePackages = new ArrayList();
		addEcorePackages(ePackages, (List) operationDataModel.getProperty(DataObjectGeneratorModel.ECORE_FILES));
		addSchemaPackages(ePackages, (List) operationDataModel.getProperty(DataObjectGeneratorModel.XSD_FILES));
		addSchemaPackages(ePackages, (List) operationDataModel.getProperty(DataObjectGeneratorModel.WSDL_FILES));
		Resource genResource = resourceSet.createResource(URI.createPlatformResourceURI(getProject().getFullPath().append("dataobjects.genmodel").toString(), true)); //$NON-NLS-1$
		genResource.getContents().add(genModel);
		genModel.initialize(ePackages);
		for (Iterator it = genModel.getGenPackages().iterator(); it.hasNext();) {
			GenPackage genPackage = (GenPackage) it.next();
			String name = genPackage.getEcorePackage().getName();
			int dot = name.lastIndexOf('.');
			if (dot != -1) {
				genPackage.setBasePackage(name.substring(0, dot));
				genPackage.getEcorePackage().setName(name.substring(dot + 1));
				genPackage.setPrefix(CodeGenUtil.capName(name.substring(dot + 1)));
			}
		}
		processGenPackagesFromJavaModels(new ArrayList());
	}

	/**
	 * Generates the model code of the gen model.
	 */
	protected void doGenerate(IProgressMonitor monitor, GenModel genModel) {
		genModel.generate(BasicMonitor.toMonitor(monitor));
	}

	private void addEcorePackages(List ePackages, List files) {
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			if (!file.exists())
				continue;
			try {
				Resource resource = resourceSet.getResource(uri(file), true);
				addPackages(ePackages, resource.getContents());
			} catch (RuntimeException e) {
				Logger.getLogger().logError(e);
			}
		}
	}

	private void addSchemaPackages(List ePackages, List files) {
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			if (!file.exists())
				continue;
			try {
				addPackages(ePackages, new XSDEcoreBuilder().generate(uri(file)));
			} catch (RuntimeException e) {
				Logger.getLogger().logError(e);
			}
		}
	}

	private void addPackages(List ePackages, Collection objects) {
		for (Iterator it = objects.iterator(); it.hasNext();) {
			Object object = it.next();
			if (object instanceof EPackage && !ePackages.contains(object))
				ePackages.add(object);
		}
	}

	private URI uri(IFile file) {
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/** The workspace path of the project's first source folder (the project itself when none). */
	private String getSourceFolderPath() {
		try {
			IJavaProject javaProject = JavaCore.create(getProject());
			if (javaProject.exists()) {
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++)
					if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
						return entries[i].getPath().toString();
			}
		} catch (JavaModelException e) {
			Logger.getLogger().logError(e);
		}
		return getProject().getFullPath().toString();
	}
}
