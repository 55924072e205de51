/*
 * Transformer that runs an XSL stylesheet file over the DOM document of a document report and
 * returns a new report. transformReport casts the source, createTransformedReport builds the
 * result, and transformDocument does the XSLT step. The new report keeps the source's report name
 * and takes this transformer's type name as its report type. eGet, eSet, eUnset and eIsSet route
 * the type name and style sheet features by ID and pass any other feature to the dynamic handlers.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IDocumentReport;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IXSLTransformer;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.File;

import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.w3c.dom.Document;

/**
 * An implementation of the model object '<em><b>IXSL Transformer</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getStyleSheet <em>Style Sheet</em>}</li>
 * </ul>
 * </p>
 */
public class IXSLTransformerImpl extends ITransformerImpl implements IXSLTransformer {
	/**
	 * The default value of the '{@link #getStyleSheet() <em>Style Sheet</em>}' attribute.
	 * @see #getStyleSheet()
	 */
	protected static final File STYLE_SHEET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStyleSheet() <em>Style Sheet</em>}' attribute.
	 * @see #getStyleSheet()
	 */
	protected File styleSheet = STYLE_SHEET_EDEFAULT;

	protected IXSLTransformerImpl() {
		super();
		// The type name is set here, but eUnset on the type name resets it to TYPE_NAME_EDEFAULT,
		// not to this value.
		setTypeName("XSL_TRANSFORMER_TYPE");
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIXSLTransformer();
	}

	/**
	 * Returns the value of the '<em><b>Style Sheet</b></em>' attribute.
	 * @return the value of the '<em>Style Sheet</em>' attribute.
	 * @see #setStyleSheet(File)
	 */
	public File getStyleSheet() {
		return styleSheet;
	}

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.command.line.execution.IXSLTransformer#getStyleSheet <em>Style Sheet</em>}' attribute.
	 * @param newStyleSheet the new value of the '<em>Style Sheet</em>' attribute.
	 * @see #getStyleSheet()
	 */
	public void setStyleSheet(File newStyleSheet) {
		File oldStyleSheet = styleSheet;
		styleSheet = newStyleSheet;
		// The notification carries both the old and the new file, and it is only built when
		// listeners need it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.IXSL_TRANSFORMER__STYLE_SHEET, oldStyleSheet, styleSheet));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IXSL_TRANSFORMER__TYPE_NAME:
				return getTypeName();
			case ExecutionPackage.IXSL_TRANSFORMER__STYLE_SHEET:
				return getStyleSheet();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IXSL_TRANSFORMER__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case ExecutionPackage.IXSL_TRANSFORMER__STYLE_SHEET:
				setStyleSheet((File)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IXSL_TRANSFORMER__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IXSL_TRANSFORMER__STYLE_SHEET:
				setStyleSheet(STYLE_SHEET_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IXSL_TRANSFORMER__TYPE_NAME:
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case ExecutionPackage.IXSL_TRANSFORMER__STYLE_SHEET:
				// Because the default is null, the style sheet counts as set exactly when a file
				// is present.
				return STYLE_SHEET_EDEFAULT == null ? styleSheet != null : !STYLE_SHEET_EDEFAULT
						.equals(styleSheet);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (styleSheet: ");
		result.append(styleSheet);
		result.append(')');
		return result.toString();
	}

	private final Document transformDocument(Document source) {
		try {
			new DOMSource(source);
			// The stylesheet is taken from the current file on each call, so a setStyleSheet call
			// between reports changes later results.
			return XmlUtils.transform(source, new StreamSource(getStyleSheet()));
		} catch (Exception x) {
			// Any failure is logged through the plugin and the method returns null, so the report
			// is still produced but with a null document.
			R2ACommandLineModePlugin.getDefault().error(x);
		}
		return null;
	}

	public IReport transformReport(IReport source, IProgressMonitor monitor) {
		// The source must be an IDocumentReport; any other report type raises a ClassCastException
		// before any work is counted.
		IDocumentReport transformedReport = createTransformedReport((IDocumentReport)source);
		// One unit of work is counted per report, even when the XSLT step failed and the document
		// is null.
		monitor.worked(1);
		return transformedReport;
	}
	

	/**
	 * Subclasses can override this to build the output report differently while transformReport
	 * keeps the cast and the progress step.
	 */
	protected IDocumentReport createTransformedReport(IDocumentReport source){
		IDocumentReport transformedReport = ExecutionFactory.eINSTANCE.createIDocumentReport();
		transformedReport.setReportName(source.getReportName());
		// The output's report type is the transformer's type name, which is the constructor's
		// value unless setTypeName changes it.
		transformedReport.setReportType(getTypeName());
		transformedReport.setDocument(transformDocument(source.getDocument()));
		return transformedReport;
	}
}
