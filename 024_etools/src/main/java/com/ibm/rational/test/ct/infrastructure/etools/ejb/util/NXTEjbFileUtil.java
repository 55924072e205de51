package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.FileUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.java.JavaClass;

/**
 * Copies ejb source files into folders
 *
 */
public class NXTEjbFileUtil{
		
	/**
	 * Lazily created singleton without synchronization; the class holds no state.
	 */
	private static NXTEjbFileUtil instance=null;
	private NXTEjbFileUtil(){};
	
	public static NXTEjbFileUtil getInstance(){
		if (instance==null){
			instance=new NXTEjbFileUtil();
		}
		return instance;
	}

	/**
	 * Copy primary key file in a folder
	 * @param anEJB the Enterprise Bean
	 * @param destFolder the destination Folder
	 * @throws CoreException 
	 */
	public void CopyEjbPkFileToFolder(EnterpriseBean anEJB, IFolder destFolder) throws CoreException{
		// Only entity beans have a primary key class; for session beans nothing is copied.
		if (!anEJB.isEntity()) return; // No PK class
		JavaClass javaClass=((Entity)anEJB).getPrimaryKey();
		copyEjbFileToFolder(javaClass, destFolder);
	}

	/**
	 * Copy Interfaces files in a folder
	 * @param anEJB the Enterprise Bean
	 * @param destFolder the destination Folder
	 * @throws CoreException 
	 */
	public void copyEjbInterfacesFilesToFolder(EnterpriseBean anEJB, IFolder destFolder) throws CoreException {
		// Each interface the bean does not define is null and is skipped.
		JavaClass ho=anEJB.getHomeInterface();
		JavaClass lo=anEJB.getLocalHomeInterface();
		JavaClass ro=anEJB.getRemoteInterface();
		JavaClass lro=anEJB.getLocalInterface();
		if (ho!=null) copyEjbFileToFolder(ho, destFolder);
		if (lo!=null) copyEjbFileToFolder(lo, destFolder);
		if (ro!=null) copyEjbFileToFolder(ro, destFolder);
		if (lro!=null) copyEjbFileToFolder(lro, destFolder);
	}

	/**
	 * Copy file in a folder
	 * @param javaClass the source class
	 * @param destFolder the destination Folder
	 * @return created destination file path
	 * @throws CoreException 
	 */
	public IPath copyEjbFileToFolder(JavaClass javaClass, IFolder destFolder) throws CoreException{ 
		IPath inpath=null;
		// The relative target path follows the package layout, for example a.b.Foo becomes
		// a/b/Foo.java with the platform separator.
		String filename=javaClass.getQualifiedName().replace('.', File.separatorChar).concat(".java");
		
		IFile file=EJBModelUtility.getInstance().getFile(javaClass);
		// A class that has no workspace source file is skipped, and null is returned.
		if (file!=null){	
			File inf=new File(file.getLocation().toString());
			inpath=destFolder.getLocation().append(filename);
	
			//check if package is created	
			String pkgN=javaClass.getQualifiedName().substring(0, javaClass.getQualifiedName().length()-javaClass.getName().length()-1); 
			// The package is created in the destination before the copy so that the target
			// directories exist.
			JavaProjectHelper.createPackage(JavaCore.create(destFolder.getProject()), pkgN, destFolder.getName());

			File outf=new File(inpath.toString());
			try {
				FileUtil.copyFile(inf, outf);
			} catch (CoreException e) {
				Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "Copy of ejb file failed : "+javaClass.getQualifiedName(), e);
				}
		}
		return inpath;
	}
	
	/**
	 * Copy the EJB interfaces, and the primary key class of an entity, into the ejbModule folder of a project.
	 *
	 * @param anEJB EnterpriseJava bean to remap
	 * @param ejbProject project receiving the copies
	 * 
	 * @throws CoreException
	 */
	public static void replaceEjbInterfacesWithStubbebEjbOnes(EnterpriseBean anEJB, IProject ejbProject) throws CoreException {
		IFolder folder=ejbProject.getFolder("ejbModule");
		NXTEjbFileUtil.getInstance().copyEjbInterfacesFilesToFolder(anEJB, folder);
		// The primary key is copied only for entity beans, after the interfaces.
		if (anEJB.isEntity()) NXTEjbFileUtil.getInstance().CopyEjbPkFileToFolder(anEJB, folder);
	}
	
}
