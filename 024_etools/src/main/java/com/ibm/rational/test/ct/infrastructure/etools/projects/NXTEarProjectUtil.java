/*
 * Filters the projects that a given project references by Eclipse project nature, returning EJB,
 * EJB client JAR, web or application client projects. Each query calls getReferencedProjects,
 * keeps matches in referenced order and copies them into an array. A CoreException is handed to
 * Log.throwException; every message except the client-JAR one includes the project name. One
 * lazily created instance is shared through getInstance.
 */
package com.ibm.rational.test.ct.infrastructure.etools.projects;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class NXTEarProjectUtil {
	

    /**
     * This is the marker type that NXTJ2eeProjectManagement.createEARProject attaches to the EAR
     * projects it creates.
     */
    public static final String NXTEARMarker = "com.ibm.rational.test.ct.infrastructure.etools.NXTEARmarker"; //$NON-NLS-1$
    private static NXTEarProjectUtil instance=null;
	
	private NXTEarProjectUtil() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static NXTEarProjectUtil getInstance() {
		if (instance==null) {
			instance=new NXTEarProjectUtil();
		}
		return instance;
	}

	public IProject[] getEjbReferencedProjects(IProject project) throws CoreException {
		IProject p;
		ArrayList l=new ArrayList();
		try {
			IProject[] ps=project.getReferencedProjects();
			for (int i=0;i<ps.length;i++){
				p=ps[i];
				if (p.hasNature("com.ibm.wtp.ejb.EJBNature")){ //$NON-NLS-1$
					l.add(p);
				}
			}
		} catch(CoreException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"Get referenced ejb projects failed : "+project.getName(),e); //$NON-NLS-1$
		}
		// Sizes the array to the list. When no referenced project matches, the result is an empty
		// array rather than null.
		return (IProject[])l.toArray(new IProject[l.size()]);
	}

	public IProject[] getEjbCltReferencedProjects(IProject project) throws CoreException {
		IProject p,clt;
		ArrayList l=new ArrayList();
		try {
			IProject[] ps=project.getReferencedProjects();
			for (int i=0;i<ps.length;i++){
				p=ps[i];
				if (p.hasNature("com.ibm.wtp.ejb.EJBNature")){ //$NON-NLS-1$
					// EJB projects add only their client JAR project, and one whose client is null
					// is skipped. The result can therefore be shorter than
					// getEjbReferencedProjects gives for the same project.
					clt=EJBNatureRuntime.getRuntime(p).getEJBClientJARProject();
					if (clt!=null) {
						l.add(clt);
					}
				}
			}
		} catch(CoreException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"Get referenced ejb -client- projects failed",e); //$NON-NLS-1$
		}
		return (IProject[])l.toArray(new IProject[l.size()]);
	}
	
	public IProject[] getWebReferencedProjects(IProject project) throws CoreException {
		IProject p;
		ArrayList l=new ArrayList();
		try {
			IProject[] ps=project.getReferencedProjects();
			for (int i=0;i<ps.length;i++){
				p=ps[i];
				// Either the dynamic or the static web nature qualifies. The tests are joined by
				// or, so a project having both is still added once.
				if ((p.hasNature("com.ibm.wtp.web.WebNature"))||(p.hasNature("com.ibm.wtp.web.StaticWebNature"))){ //$NON-NLS-1$ //$NON-NLS-2$
					l.add(p);
				}
			}
		} catch(CoreException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"Get referenced web projects failed : "+project.getName(),e); //$NON-NLS-1$
		}
		return (IProject[])l.toArray(new IProject[l.size()]);
	}

	
	public IProject[] getCltReferencedProjects(IProject project) throws CoreException {
		IProject p;
		ArrayList l=new ArrayList();
		try {
			IProject[] ps=project.getReferencedProjects();
			for (int i=0;i<ps.length;i++){
				p=ps[i];
				if (p.hasNature("com.ibm.wtp.j2ee.ApplicationClientNature")){ //$NON-NLS-1$
					l.add(p);
				}
			}
		} catch(CoreException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"Get referenced client projects failed : "+project.getName(),e); //$NON-NLS-1$
		}
		return (IProject[])l.toArray(new IProject[l.size()]);
	}

}
