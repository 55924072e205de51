package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldDecorator;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Text;

/**
 * Represents an editor in a cell of 
 *  a tree.
 *  
 */
public abstract class AbstractCellEditor extends AbstractEditor 
{
	/**
	 * Static, so every cell editor instance shares this one composite and the last assignment
	 * wins.
	 */
	protected static Composite editorBox; 
	
	protected Object modelObject; 
	protected int modelObjectIndex;
	protected ICellEditorListener listener;
	protected Vector fields = null;
	protected Map childrenFieldMap = null;
	protected Object mainField = null;
	protected int lastKeyPressed;
	protected Font font = null;
	protected Control currentField;
	protected Map fieldDecoratorMap = null;
	protected ToolTip editorFieldToolTip = null;
	public int minWidth;
	public int minHeight;
	public int maxWidth;
	public int maxHeight;
	public int parentWidth;
	public int parentHeight;
	boolean button1Down;
	
	public int getParentHeight() {
		return this.parentHeight;
	}

	public void setParentHeight(int parentHeight) {
		this.parentHeight = parentHeight;
	}

	public int getParentWidth() {
		return this.parentWidth;
	}

	public void setParentWidth(int parentWidth) {
		this.parentWidth = parentWidth;
	}
	
	public abstract void updateDataModel();
	private String VOID_STRING = "";
	

	/**
	 * @param parent
	 * @param modelObject
	 * @param modelObjectIndex
	 */
	
	public AbstractCellEditor(Composite parent, Object modelObject, int modelObjectIndex )
	{
		// The super constructor calls create(), and so createControl(), before the fields below
		// are assigned; subclasses see a null modelObject and fieldDecoratorMap there.
		super(parent);
		this.modelObject = modelObject; 
		this.modelObjectIndex = modelObjectIndex;
		// A value of -1 marks a size limit as unset; resizeAccordingToConstraints raises minHeight
		// from here.
		minWidth = -1;
		minHeight = -1;
		maxWidth = -1;
		maxHeight = -1;
		this.lastKeyPressed = 0;
		// Keys are field hash codes wrapped as Integer, matching getDecoratorFromField and
		// removeDecoratorFromField.
		fieldDecoratorMap = new TreeMap();

	}

	/**
	 * Returns the shared static box, not the control created by AbstractEditor.
	 */
	public Control getControl() {
		return editorBox;
	}

	public void create(Composite parent) {
		super.create(parent);
	}
	
	public void removeListener()
	{
		listener = null; 
	}

	public ICellEditorListener getListener() {
		return listener;
	}

	public void setListener(ICellEditorListener listener) {
		this.listener = listener;
	}

	public int getIndex() {
		
		return this.modelObjectIndex;
	}

	public void setIndex(int anIndex) {
		this.modelObjectIndex = anIndex;
	}

	public Object getMainField() {
		return this.mainField;
	}

	/**
	 * Set the main field; it also becomes the current field.
	 * @param object
	 */
	public void setMainField(Object object) {
		this.mainField = object;
		// The cast throws ClassCastException if the object is not an SWT Control.
		this.currentField = (Control)object;
	}

	public Font getFont() {
		return this.font;
	}

	public void setFont(Font font) {
		this.font = font;
	}
    
    /**
     * Updates currentField before focusing, so the field actions target this field; forceFocus
     * takes focus even where setFocus would pass it to a child.
     */
    public void setFocus(Control field){
    	this.setCurrentField(field);
    	field.setFocus();
    	field.forceFocus();
    }

	public Control getCurrentField() {
		return this.currentField;
	}
	/**
	 * @param field
	 */
	public void setCurrentField(Control field) {
		this.currentField = field;
	}
	
	protected void focusLost() {
		super.focusLost();
	}

    /**
     * Create a CellEditorField.
     * @param field The field SWT control.
     * @param eventTypes The event types to be managed.
     * @param listener The listener to apply to the field.
     * @return The created instance of CellEditorField.
     */
    protected CellEditorField createCellEditorField(Control field, int[] eventTypes, Listener listener){
    	CellEditorField cceField = new CellEditorField(field);
    	
    	// The field is created and registered even when no listener or event type is given.
    	if(eventTypes != null && eventTypes.length>0 && listener != null) {
        	cceField.addFieldListener( eventTypes, listener ); 
    	}
        
        // Register the field
        this.registerCellEditorField(cceField);
        
        // The editor font, when set, is applied to every field created here.
        if(this.getFont()!= null){
        	field.setFont(this.getFont());
        }
    	return cceField;
    }

    /**
     * Register a cell editor field before it is used.
     * @param field The CellEditorField to register.
     */
    private void registerCellEditorField(CellEditorField field){
        // Both collections are built lazily on the first registration.
        if(this.fields==null){
        	this.fields = new Vector(0,1);
        }
    	// Fields are keyed by hash code; two fields with equal hashes would share one map entry
    	// while the vector keeps both.
    	this.fields.add(new Integer(field.getField().hashCode()));
        if(this.childrenFieldMap == null){
        	this.childrenFieldMap = new TreeMap();
        }
    	this.childrenFieldMap.put(new Integer(field.getField().hashCode()), field);
    }
    
    protected void resizeAccordingToConstraints(Composite parentComposite) {
        // Only increases minHeight to the tallest registered field; it never shrinks. For example,
        // minHeight -1 with fields 18 and 22 pixels high ends at 22.
        if(this.childrenFieldMap != null && !this.childrenFieldMap.entrySet().isEmpty()){
	        Iterator keyValuePairs = this.childrenFieldMap.entrySet().iterator();
	        // The loop count equals the entry count, so next() never runs past the end.
	        for (int i = 0; i < this.childrenFieldMap.entrySet().size(); i++) 
	        {
	          Map.Entry entry = (Map.Entry) keyValuePairs.next();
	          Object value = entry.getValue();
	  		  if (value != null && value instanceof CellEditorField ){
	  			  Control field = ((CellEditorField)value).getField();
	  			  if(field != null){
	  			      minHeight = (minHeight < field.getBounds().height ) ? field.getBounds().height  : minHeight;
	  			  }
	          }
	        }
        }
        parentComposite.update();
    }

    /**
     * Add a mouse track listener. 
     * This is used to display the Tool tip.
     * @param parentComposite
     */
	protected void addMouseTrackListener(Composite parentComposite){

		// Any mouse movement or entry hides the tooltip, so it appears only on a hover.
		parentComposite.addMouseMoveListener(new MouseMoveListener() {
			
			public void mouseMove(MouseEvent e) {
				// getEditorFieldToolTip must be set before these listeners fire, or this throws
				// NullPointerException.
				getEditorFieldToolTip().hideToolTip();
			}
		});

        parentComposite.addMouseTrackListener(new MouseTrackListener() {

			public void mouseEnter(MouseEvent e) {
				getEditorFieldToolTip().hideToolTip();
 			}

			public void mouseExit(MouseEvent e) {
 			}

			// Hit-tests each decorator's stored bounds; bounds exist only after
			// drawChildrenFieldsDecoration has drawn it.
			public void mouseHover(MouseEvent e) {
	 
	  		    
				Map chMap = childrenFieldMap;
 			    
				if(chMap != null && !chMap.entrySet().isEmpty()){
			        Iterator keyValuePairs = chMap.entrySet().iterator();
			        for (int i = 0; i < chMap.entrySet().size(); i++) 
			        {
			          Map.Entry entry = (Map.Entry) keyValuePairs.next();
			          Object value = entry.getValue();
					  if (value != null && value instanceof CellEditorField ){
						  Control field = ((CellEditorField)value).getField(); 
						  if(field != null){
							  FieldDecorator fieldDecorator = getDecoratorFromField(field);
							  if(fieldDecorator != null && fieldDecorator.getBounds() != null && fieldDecorator.getBounds().contains(e.x,e.y)){ 
								  	Composite editorBox = AbstractCellEditor.editorBox;
									Font fontEditorBox = editorBox.getFont();
								    FontData fontData = fontEditorBox.getFontData()[0];
								    ToolTip tm = getEditorFieldToolTip();
								    tm.setFont(fontEditorBox); 
									Point location = Display.getDefault().getCursorLocation();
									// Places the tip 5 pixels right of the cursor and above it by
									// two font heights plus 6. With a height of 10 that is 26
									// above.
									tm.showToolTip(fieldDecorator.getText(), location.x + 5, location.y - 2*fontData.getHeight() - 6);
							  }
						  }
					  }
			        }
				}
 			
 
			}});
        
        // The tooltip is disposed together with the parent composite.
        parentComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				getEditorFieldToolTip().dispose();
			}
        });
	}

	public Map getChildrenFieldMap() {
		return this.childrenFieldMap;
	}

	/**
	 * @param map
	 */
	public void setChildrenFieldMap(Map map) {
		this.childrenFieldMap = map;
	}

	/**
	 * Associate a listener to the current field.
	 * @param eventTypes Supported events. 
	 * @param listener
	 */
	public void addListenerToCurrentField(int[] eventTypes,Listener listener) {
		this._manageListenersForCurrentField(eventTypes, listener, true);
	}
	
	/**
	 * Remove an associated listener to the current field.
	 * @param eventTypes Supported events. 
	 * @param listener
	 */
	public void removeListenerToCurrentField(int[] eventTypes,Listener listener) {
		this._manageListenersForCurrentField(eventTypes, listener, false);
	}

	/**
	 * Add or remove a listener of the current field.
	 * @param eventTypes Supported events. 
	 * @param listener
	 * @param add Indicates if the listener is added or removed.
	 */
	private void _manageListenersForCurrentField(int[] eventTypes,Listener listener, boolean add) {
		// Does nothing for a null or disposed current field, or for an empty event list.
		if(currentField != null && !currentField.isDisposed() && eventTypes!=null && eventTypes.length>0){
			int eventTypesLength = eventTypes.length;
			for(int i=0; i<eventTypesLength;i++){
				if(add){
					currentField.addListener(eventTypes[i], listener);
				} else {
					if(currentField!=null && !currentField.isDisposed()){
						currentField.removeListener(eventTypes[i], listener);
					}
				}
			}
		}
	}
	
	/**
	 * Associate a listener to the children fields.
	 * @param eventTypes Supported events. 
	 * @param listener
	 */
	public void addListenerToChildrenFields(int[] eventTypes, Listener listener) {
		// A null or empty eventTypes is a no-op; each type is applied to every child field.
		if(eventTypes!=null && eventTypes.length>0){
			for(int event: eventTypes)
				this.manageChildrenFieldListeners(true, event, listener);
			
		}
	}

	/**
	 * Remove a listener associated to the children fields.
	 * @param eventTypes Supported events. 
	 * @param listener
	 */	
	public void removeListenerFromChildrenFields(int[] eventTypes, Listener listener) {
		if(eventTypes!=null && eventTypes.length>0){
			for(int event: eventTypes)
				this.manageChildrenFieldListeners(false, event, listener);
			
		}
	}

	/**
	 * Enable or disable the listeners of the children fields.
	 * @param enable Indicates if the field listeners are enabled or disabled.
	 */	
	private void _manageFieldListeners(boolean enable) {
		// Enables or disables listeners on every registered CellEditorField; an empty or unset map
		// is a no-op.
		if(this.childrenFieldMap != null && !this.childrenFieldMap.entrySet().isEmpty()){
	        Iterator keyValuePairs = this.childrenFieldMap.entrySet().iterator();
	        Object value = null;
	        for (int i = 0; i < this.childrenFieldMap.entrySet().size(); i++) 
	        {
	          Map.Entry entry = (Map.Entry) keyValuePairs.next();
	          value = entry.getValue();
	  		  if (value != null && value instanceof CellEditorField ){
	  			  CellEditorField cceField = ((CellEditorField)value);
	  			  if(enable){
	  				cceField.enableFieldListeners();
	  			  } else {
	  				cceField.disableFieldListeners();
	  			  }
	          }
	        }
        }
	}

	/**
	 * Disable the field listeners.
	 */	
	public void disableFieldListeners(){
		_manageFieldListeners(false);
	}

	/**
	 * Enable the field listeners.
	 */	
	public void enableFieldListeners(){
		_manageFieldListeners(true);
	}

	/**
	 * Add or remove a listener associated to the children fields.
	 * @param enable Indicate if you want to add or remove a listener.
	 * @param eventType Supported event. 
	 * @param listener
	 */	
	private void manageChildrenFieldListeners(boolean enable, int eventType, Listener listener) {
		// Disposed or null child controls are skipped.
		if(this.childrenFieldMap != null && !this.childrenFieldMap.entrySet().isEmpty()){
	        Iterator keyValuePairs = this.childrenFieldMap.entrySet().iterator();
	        for (int i = 0; i < this.childrenFieldMap.entrySet().size(); i++) 
	        {
	          Map.Entry entry = (Map.Entry) keyValuePairs.next();
	          Object value = entry.getValue();
	  		  if (value != null && value instanceof CellEditorField ){
	  			  Control field = ((CellEditorField)value).getField(); 
	  			  if(field!=null && !field.isDisposed()){
		  			  this.manageChildrenControlListener(field, enable, eventType, listener);
		  		  }
	          }
	        }
        }
	}

    protected void drawChildrenFieldsDecoration(GC gc, FieldDecorator fieldDecorator)
    {
		  // Draws only when the decorator is visible and has an image and a field; only Scrollable
		  // fields get a decoration.
		  if (fieldDecorator != null && fieldDecorator.getImage()!= null && fieldDecorator.getField()!= null && fieldDecorator.isVisible()){
			  Control field = fieldDecorator.getField();
			  if(field instanceof Scrollable){
				  Rectangle bounds = ((Scrollable)field).getBounds(); 
				  // The icon sits 9 pixels left of the field and 6 pixels down. For a field at
				  // (40,10), it is drawn at (31,16).
				  gc.drawImage(fieldDecorator.getImage(),bounds.x-9,bounds.y+6);
				  // These stored bounds drive the tooltip hit test in mouseHover.
				  fieldDecorator.setBounds(new Rectangle(bounds.x-9,bounds.y+6,fieldDecorator.getImage().getBounds().width, fieldDecorator.getImage().getBounds().height));
			  }
		  }
    }

	/**
	 * Add or remove a listener associated to a children field.
	 * @param control Dedicated SWT field. 
	 * @param enable Indicate if you want to add or remove a listener.
	 * @param eventType Supported event. 
	 * @param listener
	 */	
	private void manageChildrenControlListener(Control control, boolean enable, int eventType, Listener listener) {
		// Only Text and Combo controls get listeners; any Throwable is printed and swallowed.
		try {
		  if(control instanceof Text){
			  if(enable) {
		          ((Text)control).addListener(eventType, listener); 
		      } else {
		          ((Text)control).removeListener(eventType, listener); 
		      }
		  } else 	{
		      if(control instanceof Combo){
		    	  if(enable) {
		              ((Combo)control).addListener(eventType, listener); 
		          } else {
		              ((Combo)control).removeListener(eventType, listener); 
		          }
		      }
		  }
		} catch (Throwable t){
			System.out.println(t.toString());
		}
	}
	
	/**
	 * Get the selection from the current field.
	 * @return Point instance giving the current selection.
	 */
	public Point getCurrentCellEditorFieldSelection() {
		// Returns (0,0) when the current field is null or is neither Text nor Combo.
		Point result = new Point(0,0);
    	
    	Control focusControl = this.getCurrentField(); 
    	
    	if(focusControl instanceof Text){
    		
    		result = ((Text)focusControl).getSelection();

    	} else if(focusControl instanceof Combo){
    		
    		result = ((Combo)focusControl).getSelection();
    		
 		}

    	return result;
	}
	
	/**
	 * Get the text from the current field.
	 * @return String instance giving the current text.
	 */
	public String getCurrentCellEditorFieldText() {
		// Returns an empty string for a null field or for a control that is neither Combo nor
		// Text.
		String result = this.VOID_STRING;

		Control currentField = this.getCurrentField();
    	
    	if(currentField != null){
    		
    		result = result.equals(this.VOID_STRING) && (currentField instanceof Combo)  ? ((Combo)currentField).getText() : result;  

    		result = result.equals(this.VOID_STRING) && (currentField instanceof Text) ? ((Text)currentField).getText() : result;  

	    	if(result.equals(this.VOID_STRING)){
	    		return result;
	    	}
    		  	
    	}
    	
    	return result;
	}
	
	/**
	 * Get the dedicated field decorator.
	 * @param field The dedicated SWT field. 
	 * @return FieldDecorator instance.
	 */
	public FieldDecorator getDecoratorFromField(Control field) {
	    FieldDecorator result = null;
	    if (field != null){
		    // Looks up by hash code, so a decorator is found only if it was added for a field with
		    // the same hash.
		    result = (FieldDecorator) this.fieldDecoratorMap.get(new Integer(field.hashCode()));
	    }
		return result;
	}

	/**
	 * Remove the associated field decorator.
	 * @param field The dedicated SWT field. 
	 */
	public void removeDecoratorFromField(Control field) {
	    if (this.fieldDecoratorMap != null && field != null){
	    	this.fieldDecoratorMap.remove(new Integer(field.hashCode()));
	    }
	}

	/**
	 * Add a field decorator.
	 * @param aFieldDecorator The Field decorator instance. 
	 */
	public void addFieldDecorator(FieldDecorator aFieldDecorator) {
	    if (this.fieldDecoratorMap != null && aFieldDecorator != null){
	    	// A decorator whose getField() is null throws NullPointerException here.
	    	this.fieldDecoratorMap.put(new Integer(aFieldDecorator.getField().hashCode()), aFieldDecorator);
	    }
	}

	/**
	 * @return the editorFieldToolTip
	 */
	public ToolTip getEditorFieldToolTip() {
		return this.editorFieldToolTip;
	}

	/**
	 * @param editorFieldToolTip the editorFieldToolTip to set
	 */
	public void setEditorFieldToolTip(ToolTip editorFieldToolTip) {
		this.editorFieldToolTip = editorFieldToolTip;
	}

}
