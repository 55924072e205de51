package com.ibm.xtools.uml.diagram.internal.util;

import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Shape style static utility methods
 */
public class UMLShapeStyleUtil {

	private static final String UML_DIAGRAM_PLUGIN = "com.ibm.xtools.uml.diagram";

	/**
	 * Retrieves the SVG image data to be displayed as the shape image for
	 * actors, use cases and interfaces, with or without gradient depending
	 * on the global preference.
	 * @param eClass element of which image data is requested
	 */
	public static byte[] getNonClassifierSVGImageForElement(EClass eClass) {
		boolean showGradient = false;
		IPreferenceStore preferenceStore =
			PresentationPlugin.getInstance().getPreferenceStore();

		// The gradient preference is read on every call, so a changed setting applies to the next
		// image.
		showGradient = preferenceStore.getBoolean("Global.showGradient"); //$NON-NLS-1$

		if (UML2Package.eINSTANCE.getActor().equals(eClass)) {
			return getImageData(
				showGradient
					? "shapeImage_actor.svg"
					: "shapeImage_actor_no_gradient.svg");
		} else if (UML2Package.eINSTANCE.getUseCase().equals(eClass)) {
			return getImageData(
				showGradient
					? "shapeImage_usecase.svg"
					: "shapeImage_usecase_no_gradient.svg");
		} else if (UML2Package.eINSTANCE.getInterface().equals(eClass)) {
			return getImageData(
				showGradient
					? "shapeImage_interface.svg"
					: "shapeImage_interface_no_gradient.svg");
		} else {
			// Other element types get a 100-byte zero-filled array rather than null.
			return new byte[100];
		}
	}

	/**
	 * Returns the absolute root path of the specified plugin
	 */
	public static String getPluginPath(String pluginPath) {
		// Throws ExceptionInInitializerError when the URL cannot be resolved, even outside static
		// initialization.
		URL url = Platform.getBundle(pluginPath).getEntry("/"); //$NON-NLS-1$
		try {
			return new File(Platform.resolve(url).getPath()).getAbsolutePath();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Returns image data for the specified image file
	 * @param image
	 * @return
	 */
	public static byte[] getImageData(String image) {
		// Images are read from the icons folder under the plugin root.
		image = getPluginPath(UML_DIAGRAM_PLUGIN)
			+ "/icons/"
			+ image;
		try {
			// read image file

			FileInputStream fis = new FileInputStream(image);
			// available() is used as the file size, and a single read fills the buffer.
			int size = fis.available();
			byte[] imageBytes = new byte[size];
			fis.read(imageBytes);
			fis.close();
			return imageBytes;
		} catch (Exception e) {
			e.printStackTrace();
			// Any read failure is printed and reported as null, so callers must handle null.
			return null;
		}
	}

	/*
	 * Determines whether this view has stereotypes that can be
	 * displayed in the corner of the shape
	 * @param view View of which image has to be displayed
	 */
	public static boolean hasShapeStereotypeImage(IView view) {
		// Returns true on the first applied stereotype that is not suppressed and has shape image
		// data; suppressed ones are ignored.
		if (view.resolveSemanticElement() instanceof Element) {
			Element extElement = (Element) view.resolveSemanticElement();
			Iterator iter;
			Stereotype tempStereotype;

			Set stereotypes = extElement.getAppliedStereotypes();
			iter = stereotypes.iterator();
			while (iter.hasNext()) {
				tempStereotype = (Stereotype) iter.next();
				if (!StereotypeOperations.isSuppressed(tempStereotype)) {
					byte[] imageData =
						StereotypeOperations.getShapeImageData(tempStereotype);
					if (imageData != null)
						return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
}
