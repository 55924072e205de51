/*
 * Style for a font whose color, name, height and bold and italic flags are stored reflectively
 * through eGet and eSet; the ShapeStyle model class also inherits these features.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.FontStyle;
import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The implementation of the 'FontStyle' class.
 */
public class FontStyleImpl extends EObjectImpl implements FontStyle {

	protected FontStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getFontStyle();
	}

	/**
	 * Every feature is kept in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * Unboxes the Integer that eGet returns; an unset color reads as the default literal "0" that
	 * the package build gives fontColor.
	 */
	public int getFontColor() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getFontStyle_FontColor(), true)).intValue();
	}

	public void setFontColor(int value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontColor(), new Integer(value));
	}

	public String getFontName() {
		return (String) eGet(NotationPackage.eINSTANCE.getFontStyle_FontName(), true);
	}

	public void setFontName(String value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontName(), value);
	}

	/**
	 * An unset height reads as 9, from the default literal set for fontHeight when the package is
	 * built.
	 */
	public int getFontHeight() {
		return ((Integer) eGet(NotationPackage.eINSTANCE.getFontStyle_FontHeight(), true)).intValue();
	}

	public void setFontHeight(int value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_FontHeight(), new Integer(value));
	}

	public boolean isBold() {
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getFontStyle_Bold(), true)).booleanValue();
	}

	/**
	 * Passes the shared Boolean constants rather than boxing a new object, since eSet takes an
	 * Object.
	 */
	public void setBold(boolean value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_Bold(), (value ? Boolean.TRUE : Boolean.FALSE));
	}

	public boolean isItalic() {
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getFontStyle_Italic(), true)).booleanValue();
	}

	public void setItalic(boolean value) {
		eSet(NotationPackage.eINSTANCE.getFontStyle_Italic(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}
