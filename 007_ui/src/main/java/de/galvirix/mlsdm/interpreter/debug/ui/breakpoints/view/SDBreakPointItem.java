/*
 * Holds a copy of one breakpoint marker's attributes for display in a table. The constructor reads
 * them once, and the setters change only this copy. saveChanges writes expression, enabled state
 * and expression language back to the marker; UUID, name and URI are never written back. If
 * reading fails, the fields not yet read keep their defaults.
 */
package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * 
 * This class is the representation of an breakpoint regarding
 * a SDM model, many getter methods are needed for viewing the items in a table. 
 *
 */
public class SDBreakPointItem implements ISDBreakpointItem {
	
    private String uuid;
    private boolean enabled;
    private String elementName;
	private String elementURI;
	private IBreakpoint breakpoint;
	private String expression; 
	private String expressionLanguage;
	
	SDBreakPointItem(final IBreakpoint breakpoint){
		try {
			this.uuid = (String) breakpoint.getMarker().getAttribute("elementUUID");
			this.elementName = (String) breakpoint.getMarker().getAttribute("elementName");
			this.elementURI = (String) breakpoint.getMarker().getAttribute("elementURI");
			this.expression =(String) breakpoint.getMarker().getAttribute("expression");
			this.expressionLanguage  = (String) breakpoint.getMarker().getAttribute("expressionLanguage");
			// Stripping the prefix turns "platform:/resource/proj/a.mlsdm" into "/proj/a.mlsdm", a
			// workspace path usable with findMember.
			if (elementURI!=null && elementURI.startsWith("platform:/resource"))
				this.elementURI = elementURI.substring("platform:/resource".length());
			this.breakpoint = breakpoint;
			// Reads the platform's standard enabled attribute from the marker.
			if (((Boolean) breakpoint.getMarker().getAttribute("org.eclipse.debug.core.enabled"))){
				this.enabled = true;
			}else{
				this.enabled = false;
			}				
		} catch (CoreException e) {
			// Fields after the failing read stay null, or false for enabled.
			System.out.println("Breakpoint is not a SDBreakpoint or attributes are missing");
		}
	}
	
	public String getUuid() {
		return uuid;
	}
	public String getElementName() {
		return elementName;
	}
	public String getElementURI() {
		return elementURI;
	}
	
	public String getExpressionLanguage() {
		return expressionLanguage;
	}
	public String getExpression() {
		return expression;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public IBreakpoint getBreakpoint() {
		return breakpoint;
	}
	
	public void setExpressionLanguage(final String expressionLanguage) {
		this.expressionLanguage  = expressionLanguage;
	}
	
	/**
	 * Affects only this copy until saveChanges is called.
	 */
	public void setEnabled(final boolean checked) {
		this.enabled = checked;
	}
	public void setExpression(final String expr) {
		this.expression  =expr;
	}
	
	public String toString(){
		return elementName+" "+uuid;
	}
	
	/**
	 * Writing the marker attributes makes the platform report a breakpoint change, which reaches
	 * the manager's breakpointChanged.
	 */
	public void saveChanges(){
		try {
			this.breakpoint.getMarker().setAttribute("expression",expression);
			this.breakpoint.getMarker().setAttribute("org.eclipse.debug.core.enabled", enabled);
			this.breakpoint.getMarker().setAttribute("expressionLanguage", expressionLanguage);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}
	
	
}
