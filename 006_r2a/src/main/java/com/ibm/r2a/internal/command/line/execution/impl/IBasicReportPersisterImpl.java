package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IBasicReportPersister;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IPersisterInformation;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.command.line.execution.ITransformer;
import com.ibm.r2a.internal.command.line.internal.utils.ListUtils;
import com.ibm.r2a.internal.command.line.internal.utils.PluginFileUtils;
import com.ibm.r2a.internal.command.line.internal.utils.ReportUtils;
import com.ibm.r2a.internal.command.line.internal.utils.TransformerUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IBasic Report Persister</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IBasicReportPersisterImpl#getReportFilter <em>Report Filter</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IBasicReportPersisterImpl#getPersistersFilter <em>Persisters Filter</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IBasicReportPersisterImpl#getRelativeDirectoryName <em>Relative Directory Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IBasicReportPersisterImpl#getExecutionclienttransformer <em>Executionclienttransformer</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IBasicReportPersisterImpl#getMonitor <em>Monitor</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class IBasicReportPersisterImpl extends IPersisterImpl
		implements IBasicReportPersister {
	/**
	 * The cached value of the '{@link #getReportFilter() <em>Report Filter</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportFilter()
	 * @generated
	 * @ordered
	 */
	protected AbstractFilter reportFilter = null;
	/**
	 * The cached value of the '{@link #getPersistersFilter() <em>Persisters Filter</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistersFilter()
	 * @generated
	 * @ordered
	 */
	protected AbstractFilter persistersFilter = null;

	/**
	 * The default value of the '{@link #getRelativeDirectoryName() <em>Relative Directory Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelativeDirectoryName()
	 * @generated
	 * @ordered
	 */
	protected static final String RELATIVE_DIRECTORY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelativeDirectoryName() <em>Relative Directory Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelativeDirectoryName()
	 * @generated
	 * @ordered
	 */
	protected String relativeDirectoryName = RELATIVE_DIRECTORY_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecutionclienttransformer() <em>Executionclienttransformer</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionclienttransformer()
	 * @generated
	 * @ordered
	 */
	protected ITransformer executionclienttransformer = null;
	/**
	 * The cached value of the '{@link #getMonitor() <em>Monitor</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMonitor()
	 * @generated
	 * @ordered
	 */
	protected IProgressMonitor monitor = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IBasicReportPersisterImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIBasicReportPersister();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public AbstractFilter getReportFilter() {
		if (reportFilter != null && reportFilter.eIsProxy()) {
			AbstractFilter oldFilter = reportFilter;
			reportFilter = (AbstractFilter)eResolveProxy((InternalEObject)reportFilter);
			if (reportFilter != oldFilter) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER, oldFilter, reportFilter));
			}
		}
		return reportFilter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public AbstractFilter basicGetReportFilter() {
		return reportFilter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setReportFilter(AbstractFilter newFilter) {
		AbstractFilter oldFilter = reportFilter;
		reportFilter = newFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER, oldFilter, reportFilter));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setPersistersFilter(AbstractFilter newfilters) {
		AbstractFilter oldFilters = persistersFilter;
		persistersFilter = newfilters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER, oldFilters, persistersFilter));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getRelativeDirectoryName() {
		return relativeDirectoryName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setRelativeDirectoryName(String newRelativeDirectoryName) {
		String oldRelativeDirectoryName = relativeDirectoryName;
		relativeDirectoryName = newRelativeDirectoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME, oldRelativeDirectoryName, relativeDirectoryName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ITransformer getExecutionclienttransformer() {
		if (executionclienttransformer != null && executionclienttransformer.eIsProxy()) {
			ITransformer oldExecutionclienttransformer = executionclienttransformer;
			executionclienttransformer = (ITransformer)eResolveProxy((InternalEObject)executionclienttransformer);
			if (executionclienttransformer != oldExecutionclienttransformer) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER, oldExecutionclienttransformer, executionclienttransformer));
			}
		}
		return executionclienttransformer;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ITransformer basicGetExecutionclienttransformer() {
		return executionclienttransformer;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setExecutionclienttransformer(ITransformer newExecutionclienttransformer) {
		ITransformer oldExecutionclienttransformer = executionclienttransformer;
		executionclienttransformer = newExecutionclienttransformer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER, oldExecutionclienttransformer, executionclienttransformer));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IProgressMonitor getMonitor() {
		return monitor;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IProgressMonitor basicGetMonitor() {
		return monitor;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setMonitor(IProgressMonitor newMonitor) {
		IProgressMonitor oldMonitor = monitor;
		monitor = newMonitor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IBASIC_REPORT_PERSISTER__MONITOR, oldMonitor, monitor));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IExecutionReportLog createReport(IReportInformation couple, IReport persisterreport) {
		return ReportUtils.createExecutionClientReport(persisterreport, couple);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IExecutionReportLog createReport(IReportInformation couple, IPersisterInformation persisterCouple) {
		return ReportUtils.createExecutionClientReport(persisterCouple, couple);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
				return getPersistancetypeName();
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER:
				if (resolve) return getReportFilter();
				return basicGetReportFilter();
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER:
				if (resolve) return getPersistersFilter();
				return basicGetPersistersFilter();
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME:
				return getRelativeDirectoryName();
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER:
				if (resolve) return getExecutionclienttransformer();
				return basicGetExecutionclienttransformer();
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__MONITOR:
				if (resolve) return getMonitor();
				return basicGetMonitor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName((String)newValue);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER:
				setReportFilter((AbstractFilter)newValue);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER:
				setPersistersFilter((AbstractFilter)newValue);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME:
				setRelativeDirectoryName((String)newValue);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER:
				setExecutionclienttransformer((ITransformer)newValue);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__MONITOR:
				setMonitor((IProgressMonitor)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName("");
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER:
				setReportFilter((AbstractFilter)null);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER:
				setPersistersFilter((AbstractFilter)null);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME:
				setRelativeDirectoryName(RELATIVE_DIRECTORY_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER:
				setExecutionclienttransformer((ITransformer)null);
				return;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__MONITOR:
				setMonitor((IProgressMonitor)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
				return !"".equals(persistancetypeName);
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__REPORT_FILTER:
				return reportFilter != null;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER:
				return persistersFilter != null;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME:
				return RELATIVE_DIRECTORY_NAME_EDEFAULT == null ? relativeDirectoryName != null : !RELATIVE_DIRECTORY_NAME_EDEFAULT.equals(relativeDirectoryName);
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER:
				return executionclienttransformer != null;
			case ExecutionPackage.IBASIC_REPORT_PERSISTER__MONITOR:
				return monitor != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relativeDirectoryName: ");
		result.append(relativeDirectoryName);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated NOT
	 */
	public IReport save(IReport report, File output) {
		// Create result report
		IMultiReport returnReport = ExecutionFactory.eINSTANCE.createIMultiReport();
		//Get the list of report information depending of the criteria filter
		List<?> listReportInformation = (List<?>) ListUtils.getFilteredList(this.getReportFilter(), ((IMultiReport)report).getIReport());
		//Parses the list
		for (Iterator<?> iterator = listReportInformation.iterator(); iterator.hasNext();) {
			//Adds in the result report the generated report information report
			try {
				persist((IReportInformation) iterator.next(), returnReport.getIReport(), output);
			} catch (Exception e) {
				R2ACommandLineModePlugin.getDefault().error(e);
			}
		}
		
		//Gives the result report
		return returnReport.getIReport().size() == 0 ? null : returnReport;
	}
	
	private void persist(IReportInformation unregisteredReportInformation, List persisterElements, File output) {
		IReport transformedReport = this.getExecutionclienttransformer().transformReport(unregisteredReportInformation.getExecutionReport(), getMonitor());
		//Gets the list of persisters for the current R2aClient and the transformed report
		IPersister[] persisters = getPersisters(unregisteredReportInformation, transformedReport);
		
		//For each persister, save the report and record the result
		for (int i = 0; i < persisters.length; i++) {
			persist(transformedReport, persisters[i], PluginFileUtils.getAndCreateDirectory(output, getRelativeDirectoryName()), unregisteredReportInformation, persisterElements);
		}
	}

	/**
	 * @generated NOT
	 */
	public IPersister[] getPersisters(IReportInformation execution, IReport resultReport) {
		//Gets the list of persisters for the current R2aClient and the specified report
		return TransformerUtils.getPersisterFrom(execution.getClient(), resultReport, getPersistersFilter());
	}
	
	private void persist(IReport report, IPersister persister, File output,
			IReportInformation reportInformation, List persisterElements) {
		try {
			persisterElements.add(this.createReport(reportInformation, persister.save(report, output)));
		} catch (Exception e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public AbstractFilter getPersistersFilter() {
		return persistersFilter;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public AbstractFilter basicGetPersistersFilter() {
		return persistersFilter;
	}

} //IBasicReportPersisterImpl
