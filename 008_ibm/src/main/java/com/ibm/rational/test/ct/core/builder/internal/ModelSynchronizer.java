/*
 * Keeps test-case and stub models consistent while they are edited, by listening to every element
 * of the core's default resource set and reacting to specific feature changes. notifyChanged is
 * the single entry point: it picks a handler from the notifier's package name and EMF classifier
 * ID, and each handler then picks a reaction from the feature ID and the event type. The reactions
 * call updateDatas or populateWithData on the affected model objects, or pass data elements to the
 * core's validator manager. Only one piece of state is shared: this single adapter instance is
 * attached to the resource set and to each element it watches.
 */
package com.ibm.rational.test.ct.core.builder.internal;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;

public class ModelSynchronizer extends EContentAdapter {
	public ModelSynchronizer() {
		// Registering on the resource set makes EContentAdapter propagate this adapter to the
		// set's resources and their contents, so constructing an instance is enough to start
		// listening; each extra instance would handle every event again.
		NXTCore.getDefault().getDefaultModelPersister().getResourceSet().eAdapters().add( this );
	}
	
	public void notifyChanged(Notification n) {
		// The superclass call runs first so that newly added children already carry this adapter,
		// and removed ones have lost it, before the handlers below react.
		super.notifyChanged(n);
		
		Object notifier = n.getNotifier();
		
		// When a resource reports that it has finished loading, its whole tree is adapted
		// explicitly, so elements that arrived without individual add notifications are still
		// watched.
		if( notifier instanceof Resource 
				&& n.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED
				&& n.getNewBooleanValue() ) {
			//Attach this adapter to every contained element
			Resource resource = (Resource) notifier;
			for( Iterator iterator = resource.getContents().iterator(); iterator.hasNext(); )
			{
				EObject eobject = (EObject) iterator.next();
				// Only each root's descendants are walked here; the roots themselves are not
				// passed to adaptNonRootElements.
				adaptNonRootElements( eobject );
			}
		}
		
		// Resources and the resource set end here; only model elements reach the dispatch below.
		if( !( notifier instanceof EObject ) )
			return;
		
		EObject object = (EObject) notifier;
		
		//Data is handled by a default validation
		if( notifier instanceof NXTData )
		{
			// The NXTData test comes before the package-name tests, so any data element is routed
			// to validation whatever package it belongs to.
			notifyDataChanged( (NXTData) notifier, n );
		}
		else if( object.eClass().getEPackage().getName().equals("behavior") )
		{
			//Classifier IDs of the behavior package
			switch( object.eClass().getClassifierID() )
			{
			// For example, an action ADD on a block arrives with classifier 3 and feature 1, goes
			// to notifyBlockChanged, then notifyActionAdded, and ends in action.updateDatas().
			case 1: //test case behavior
				notifyTestCaseBehaviorChanged( ( NXTTestCaseBehavior) notifier, n );
				break;
			case 3: //block
				notifyBlockChanged( (NXTBlock) notifier, n );
				break;
			case 14: //expression
				notifyExpressionChanged( (NXTExpression) notifier, n );
				break;
			default:
			//We are not interested in others	
			}
		} 
		else if( object.eClass().getEPackage().getName().equals("stub") )
		{
			//Classifier IDs of the stub package
			switch( object.eClass().getClassifierID() )
			{
			case 0: //stub
				notifyStubChanged( (NXTStub) notifier, n );
				break;
			case 5: //stub file
				notifyStubFileChanged( (NXTStubFile) notifier, n );
				break;
			case 1: //stub method
				notifyStubMethodChanged( (NXTStubMethod) notifier, n );
				break;
			default:
			//We are not interested in others	
			}
		}
	}
	
	//Attaches this adapter to every descendant of the given object
	private void adaptNonRootElements( EObject eobject ){
		for( Iterator iterator = eobject.eContents().iterator(); iterator.hasNext(); )
		{
			EObject child = (EObject) iterator.next();
			// The contains check keeps the adapter from being attached twice, which would deliver
			// every later notification twice.
			if( !child.eAdapters().contains( this ) )
			{
				child.eAdapters().add( this );
			}
			// Recursion goes down to every depth, so a deep tree costs one stack frame per level.
			adaptNonRootElements( child );
		}
	}
	
	/**
	 * Subscribe to the Behavior top level object.
	 * @param n the notification
	 */
	
	private void notifyTestCaseBehaviorChanged( NXTTestCaseBehavior behavior, Notification n )
	{
		// Only the block and equivalence-class features are handled; changes to any other feature
		// of the behavior are ignored.
		switch( n.getFeatureID( NXTTestCaseBehavior.class ) )
		{
		case 7: //block
			// Only a replacement of the block reacts; other event types on this feature are
			// dropped.
			if( n.getEventType() == Notification.SET )
				notifyBlockSet( behavior, (NXTBlock) n.getNewValue() );
			break;
		case 6: //equivalence classes
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyEquivalenceClassAdded( behavior, (NXTEquivalenceClass) n.getNewValue() );
				break;
			case Notification.REMOVE:
				notifyEquivalenceClassRemoved( behavior, (NXTEquivalenceClass) n.getOldValue() );
				break;
			}
			break;
		}
	}
	
	/**
	 * Subscribe to the Block element.
	 * @param n the notification
	 */
	
	private void notifyBlockChanged( NXTBlock block, Notification n )
	{
		// Only additions and removals in the actions list are routed; other block features are
		// ignored.
		switch( n.getFeatureID( NXTBlock.class ))
		{
		case 1: //actions
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyActionAdded( block, (NXTAction) n.getNewValue() );
				break;
			case Notification.REMOVE:
				notifyActionRemoved( block, (NXTAction) n.getOldValue() );
				break;
			}
			break;
		}
	}
	
	/**
	 * Subscribe to the Expression elements.
	 * @param n the notification
	 */
	
	private void notifyExpressionChanged( NXTExpression expression, Notification n )
	{
		switch( n.getFeatureID( NXTExpression.class ) )
		{
		case 12: //expected exception
			// Clearing the expected exception (a SET to null) triggers nothing; only a new
			// non-null exception is populated.
			if( n.getEventType() == Notification.SET && n.getNewValue() != null )
				notifyExpectedExceptionSet( expression, (NXTExpectedException) n.getNewValue() );
			break;
		case 10: //arguments
			switch( n.getEventType() )
			{
			case Notification.ADD:
				// Only additions are handled; removing an argument causes no reaction.
				notifyArgumentAdded( expression, (NXTArgument) n.getNewValue() );
				break;
			}
			break;
		}
	}
	
	
	/**
	 * Subscribe to the Stub File top level object.
	 * @param n the notification
	 */
	private void notifyStubFileChanged( NXTStubFile stubFile, Notification n )
	{
		switch( n.getFeatureID( NXTStubFile.class) )
		{
		case 0: //stubs
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyStubAdded( stubFile, (NXTStub) n.getNewValue() );
				break;
			}
			break;
		}
	}
	
	private void notifyStubAdded( NXTStubFile stubFile, NXTStub stub )
	{
		// Adding a stub that already contains methods raises a single ADD for the stub and none
		// for its methods, so each method is processed here, just as if it had been added on its
		// own.
		for( Iterator iterator = stub.getMethods().iterator(); iterator.hasNext(); )
		{
			NXTStubMethod method = (NXTStubMethod) iterator.next();
			notifyStubMethodAdded( stub, method );
		}
	}
	
	/**
	 * Subscribe to the Stub elements.
	 * @param n the notification
	 */
	private void notifyStubChanged( NXTStub stub, Notification n )
	{
		switch( n.getFeatureID( NXTStub.class ) )
		{
		case 1: //methods
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyStubMethodAdded( stub, (NXTStubMethod) n.getNewValue() );
				break;
			}
			break;
		}
	}
	
	private void notifyStubMethodAdded( NXTStub stub, NXTStubMethod method )
	{
		for( Iterator iterator = method.getParameters().iterator(); iterator.hasNext(); )
		{
			NXTStubParameter parameter = (NXTStubParameter) iterator.next();
			parameter.populateWithData();
		}
		// Runs after every parameter is processed, and relies on getThrownException() returning an
		// object.
		method.getThrownException().populateWithData();
	}
	
	/**
	 * Subscribe to the Stub elements.
	 * @param n the notification
	 */
	private void notifyStubMethodChanged( NXTStubMethod method, Notification n )
	{
		// Three features matter here: parameter additions, a new thrown exception, and the
		// addition or removal of states.
		switch( n.getFeatureID( NXTStubMethod.class ) )
		{
		case 6: //parameters
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyStubParameterAdded( method, (NXTStubParameter) n.getNewValue() );
				break;
			}
			break;
		case 9: //thrown exception
			if( n.getEventType() == Notification.SET )
				notifyThrownExceptionSet( method, (NXTStubException) n.getNewValue() );
			break;
		case 8: //states
			switch( n.getEventType() )
			{
			case Notification.ADD:
				notifyStubStateAdded( method, (NXTStubState) n.getNewValue() );
				break;
			case Notification.REMOVE:
				notifyStubStateRemoved( method, (NXTStubState) n.getOldValue() );
				break;
			}
			break;
		}
	}
	
	private void notifyDataChanged( NXTData data, Notification n )
	{
		// Validation runs only when the changed feature is the value feature that this data class
		// checks; changes to other features of the data pass silently.
		boolean shouldValidate = false;
		
		//Classifier IDs of the data classes, each checked against its value feature IDs
		switch( data.eClass().getClassifierID() )
		{
		case 2: //timer data
			shouldValidate = n.getFeatureID( NXTTimerData.class) == 2;
			break;
		case 3: //in/out data
			// In/out data is the only class with two triggering features: for example, a change to
			// feature 3 or feature 2 validates, while a change to feature 1 does not.
			shouldValidate = n.getFeatureID( NXTInOutData.class) == 3
					|| n.getFeatureID( NXTInOutData.class) == 2;
			break;
		case 4: //input data
			shouldValidate = n.getFeatureID( NXTInputData.class) == 2;
			break;
		case 5: //output data
			shouldValidate = n.getFeatureID( NXTOutputData.class) == 2;
			break;
		case 6: //expected exception
			shouldValidate = n.getFeatureID( NXTExpectedException.class) == 2;
			break;
		case 12: //generated exception data
			shouldValidate = n.getFeatureID( NXTGeneratedExceptionData.class) == 2;
			break;
		case 17: //test invocation data
			shouldValidate = n.getFeatureID( NXTTestInvocationData.class) == 2;
			break;
		}
		
		//Check if its data element should validate
		if( shouldValidate )
			NXTCore.getDefault().getValidatorManager().validate( data );
	}

	
	/**
 	 * Notification methods for Top level elements.
 	 */
	private void notifyBlockSet( NXTTestCaseBehavior behavior, NXTBlock block )
	{
		// The whole new block is refreshed at once, because replacing it brings in a complete
		// subtree.
		block.updateDatas();
	}
	
	/**
	 * Notification methods for Behavior sub elements.
	 */
	private void notifyActionAdded( NXTBlock block, NXTAction action )
	{
		// Only the added action is refreshed, not the enclosing block.
		action.updateDatas();
	}
	
	private void notifyActionRemoved( NXTBlock block, NXTAction action )
	{
	}
	
	private void notifyArgumentAdded( NXTExpression expression, NXTArgument argument )
	{
		// A newly added argument is filled through populateWithData, the same call used for stub
		// parameters.
		argument.populateWithData();
	}

	
	private void notifyExpectedExceptionSet( NXTExpression expression, NXTExpectedException exception )
	{
		exception.populateWithData();
	}
	
	private void notifyEquivalenceClassAdded( NXTTestCaseBehavior behavior, NXTEquivalenceClass nxtec )
	{
		// Adding a class refreshes the entire behavior, because data depends on the set of
		// equivalence classes.
		behavior.updateDatas();
	}
	
	private void notifyEquivalenceClassRemoved( NXTTestCaseBehavior behavior, NXTEquivalenceClass nxtec )
	{
		NXTValidatorManager manager = NXTCore.getDefault().getValidatorManager();
		// The removed class's data is discarded from the validator manager before the behavior
		// refreshes, so the manager no longer handles those data elements.
		for( Iterator datas = nxtec.getDatas().iterator(); datas.hasNext(); )
		{
			NXTData data = (NXTData) datas.next();
			manager.discard( data );
		}
		behavior.updateDatas();
	}
	
	
	/**
	 * Notification methods for Stub sub elements.
	 */
	private void notifyStubParameterAdded( NXTStubMethod method, NXTStubParameter parameter )
	{
		// Parameters added one at a time get the same treatment as those processed by
		// notifyStubMethodAdded.
		parameter.populateWithData();
	}
	
	private void notifyThrownExceptionSet( NXTStubMethod method, NXTStubException exception )
	{
		exception.populateWithData();
	}

	private void notifyStubStateAdded( NXTStubMethod method, NXTStubState state )
	{
		// Adding and removing a state both lead to the same full refresh of the method's data.
		method.updateDatas();
	}
	
	private void notifyStubStateRemoved( NXTStubMethod method, NXTStubState state )
	{
		method.updateDatas();
	}
}
