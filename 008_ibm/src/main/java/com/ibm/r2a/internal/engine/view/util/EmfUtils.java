/*
 * Saves EMF objects to XMI files and loads them back. Each save builds a fresh XMI resource at the
 * destination file, adds the objects to it, and saves with shared options that ask for an XML
 * declaration and UTF-8 encoding. Loading reads the file through a new resource set and returns
 * the resource's root objects as an array.
 */
package com.ibm.r2a.internal.engine.view.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class EmfUtils {

	/**
	 * The map is public and mutable, so any change to it alters every later save made by this
	 * class.
	 */
	public static final Map DEFAULT_SERIALIZATION_OPTIONS = new HashMap();	
	
	static {
		DEFAULT_SERIALIZATION_OPTIONS.put("DECLARE_XML", Boolean.TRUE); //$NON-NLS-1$
		DEFAULT_SERIALIZATION_OPTIONS.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$		
	}	
	
	public static void saveAsXMI(EObject[] src, File dest) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createFileURI(dest.getAbsolutePath()));
		for (int i = 0; i < src.length; i++) {
			// In EMF, adding an object to a resource's contents takes it out of any resource or
			// container that held it before.
			resource.getContents().add(src[i]);
		}
		resource.save(DEFAULT_SERIALIZATION_OPTIONS);
	}
	
	public static void saveAsXMI(EObject src, File dest) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createFileURI(dest.getAbsolutePath()));
		resource.getContents().add(src);
		resource.save(DEFAULT_SERIALIZATION_OPTIONS);
	}
	
	public static EObject[] loadAsXMI(File src) {
		ResourceSet resourceSet = new ResourceSetImpl();
		// Passing true demands a load, so a missing or unparsable file makes getResource throw
		// rather than return a usable resource.
		Resource resource = resourceSet.getResource(URI.createFileURI(src.getAbsolutePath()), true);
		EList results_ = resource.getContents();
		return (EObject[])results_.toArray(new EObject[results_.size()]);
	}	
}
