/*
 * Keeps one shared table of the debug-model breakpoints, keyed by the UUID of the model element
 * each one marks, and keeps that table in step with the platform breakpoint manager. The first
 * call to getModelProvider fills the table from existing markers and registers for platform add,
 * remove and change callbacks. Each callback updates the table and passes a
 * BreakpointsManagerEvent to the registered listeners. While a debug target is set, editor
 * focusing and breakpoint location checks go through that target. Without a target they use
 * workspace files.
 */
package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditor;
import de.galvirix.mlsdm.interpreter.debug.ui.MLSDMDebugTarget;
import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * 
 * This class is warehouse containing all breakpoints and a corresponding BreakpointsManagerListener reacting to changes of breakpoint state from any source
 * 
 *
 */

public class MLSDMBreakpointsManager implements IBreakpointListener {

	Logger logger = Logger.getLogger("ModelProvider");
	// just use one model provider as singleton
	private static MLSDMBreakpointsManager manager;
	
	// all breakpoints
	private final Hashtable<String, ISDBreakpointItem> breakpoints;
	
	/**
	 * Non-null only between setDebugTarget and resetDebugTarget. It decides which branch
	 * openEditor and checkBreakpointLocation take.
	 */
	private MLSDMDebugTarget debugTarget = null;
	
	// to be removed listeners
	private List<IBreakpointsManagerListener> listenersToBeRemoved = new ArrayList<IBreakpointsManagerListener>();

	// breakpoint locations per model location, used while a debug target is set
	private final Hashtable<String, String> bpLocations;

	// all active listeners
	private final List<IBreakpointsManagerListener> listeners = new ArrayList<IBreakpointsManagerListener>();

	private MLSDMBreakpointsManager() {
		breakpoints = new Hashtable<String, ISDBreakpointItem>();
		bpLocations = new Hashtable<String, String>();
	}

	/**
	 * Loading runs only on first creation, so platform registration happens once for the shared
	 * instance.
	 */
	public static MLSDMBreakpointsManager getModelProvider() {
		if (manager == null) {
			manager = new MLSDMBreakpointsManager();
			manager.loadBreakPoints();
		}
		return manager;
	}

	public void setDebugTarget(MLSDMDebugTarget debugTarget) {
		this.debugTarget = debugTarget;
	}

	public void resetDebugTarget() {
		this.debugTarget = null;
	}

	public void addListener(IBreakpointsManagerListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(IBreakpointsManagerListener listener) {
		if (listeners.contains(listener))
			listenersToBeRemoved.add(listener);
	}

	public Object[] getBreakPointItems() {
		return breakpoints.values().toArray();
	}

	/**
	 * Registers this instance before reading the existing markers, so breakpoints added later
	 * reach breakpointAdded. Only breakpoints of the interpreter's debug model id are read.
	 */
	private void loadBreakPoints() {

		IBreakpointManager mgr = DebugPlugin.getDefault().getBreakpointManager();
		mgr.addBreakpointListener(this);
		IBreakpoint[] bps = mgr.getBreakpoints("de.galvirix.sdm.interpreter.core.debug.ui.debugModel");
		for (IBreakpoint bp : bps) {
			try {
				String location = (String) bp.getMarker().getAttribute("elementURI");
				// A breakpoint in a temporary file is not updated correctly since this file is temporary
				if (location.startsWith("platform:/resource/temporary"))
					location = null;
				
				// The item copies the marker attributes at this moment; later marker edits reach
				// it only through a new item.
				final SDBreakPointItem bpItem = new SDBreakPointItem(bp);
				this.breakpoints.put((String) bp.getMarker().getAttribute("elementUUID"), bpItem);
				

			} catch (CoreException e) {
				System.out.println("Breakpoint attributes are broken");
			}
		}
	}

	/**
	 * Event type 1 marks an addition. Breakpoints of other debug models are ignored.
	 */
	public void breakpointAdded(final IBreakpoint breakpoint) {
		try {
			final String identifier = (String) breakpoint.getMarker().getAttribute(IBreakpoint.ID);
			if (identifier!=null&&identifier.equals("de.galvirix.sdm.interpreter.core.debug.ui.debugModel")){
				//Create sdBreakPointItem
				final SDBreakPointItem bp =  new SDBreakPointItem(breakpoint);
				breakpoints.put(bp.getUuid(), bp);
				changed(bp,1);
				
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends event type 0 only when the UUID was in the table, so removing an unknown breakpoint
	 * notifies nobody.
	 */
	public void breakpointRemoved(final IBreakpoint breakpoint, final IMarkerDelta delta) {
		try {
			
			final String identifier = (String) breakpoint.getMarker().getAttribute(IBreakpoint.ID);
			if (identifier!=null&&identifier.equals("de.galvirix.sdm.interpreter.core.debug.ui.debugModel")){
				final String uuid = (String) breakpoint.getMarker().getAttribute("elementUUID");
				final ISDBreakpointItem bp  = breakpoints.get(uuid);
				if (bp!=null){
					breakpoints.remove(uuid);
					changed(bp,0);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Sends event type 2 with the existing item. The item is not rebuilt, so it still holds the
	 * attribute values it read when created.
	 */
	public void breakpointChanged(final IBreakpoint breakpoint, final IMarkerDelta delta) {
		try {
			
			final String identifier = (String) breakpoint.getMarker().getAttribute(IBreakpoint.ID);
			
			if (identifier!=null&&identifier.equals("de.galvirix.sdm.interpreter.core.debug.ui.debugModel")){
				final String uuid = (String) breakpoint.getMarker().getAttribute("elementUUID");
				final ISDBreakpointItem bp  = breakpoints.get(uuid);
				if (bp!=null){
					changed(bp,2);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}
	

	private void changed(final ISDBreakpointItem item, final int type) {
		if (listenersToBeRemoved.size() > 0) {
			for (final IBreakpointsManagerListener l : listenersToBeRemoved) {
				listeners.remove(l);
			}
		}

		// The new list collects removals requested during the notification loop below, to be
		// applied on the next call.
		listenersToBeRemoved = new ArrayList<IBreakpointsManagerListener>();

		final BreakpointsManagerEvent event = new BreakpointsManagerEvent(this,item, type);
		for (final Iterator<IBreakpointsManagerListener> iter = listeners.iterator(); iter.hasNext();) {
			final IBreakpointsManagerListener listener = iter.next();
			listener.breakpointChanged(event);
		}

	}

	/**
	 * With a debug target, the first URI outside the temporary debugger resources is recorded for
	 * the model location. Later calls rewrite both the marker and the breakpoint to that recorded
	 * URI. A temporary URI with nothing recorded is left unchanged. Without a target, only an
	 * empty URI is filled in with modelLocation.
	 */
	public void checkBreakpointLocation(final String modelLocation, final SDDebugBreakpoint breakpoint) throws CoreException {
		// Since the breakpoint could have been created before the debug session, 
		// the location is not necessarily correct here
		// Therefore, be check in the debug target if there has been set a new breakpoint location 
		if (debugTarget!=null){
			// In a debug session, a temporary file for debug purposes is created and higher priority location
			if (!breakpoint.getElementURI().startsWith("platform:/resource/temporary SD debugger resources")&&bpLocations.get(modelLocation)==null){
				bpLocations.put(modelLocation, breakpoint.getElementURI());
			}else if (bpLocations.get(modelLocation)!=null){
				// The breakpoint is not valid anymore, an update of the location is needed
				final String uri=bpLocations.get(modelLocation);
				breakpoint.getMarker().setAttribute("elementURI",uri);
				breakpoint.setElementURI(uri);
			}		
		}else{
			//There is no debug target anymore, therefore we can just assume that the location is correct
			if (breakpoint.getElementURI().equals("")){
				breakpoint.getMarker().setAttribute("elementURI",modelLocation);
				breakpoint.setElementURI(modelLocation);
			}
		}
	}
	
	

	/**
	 * Deletes the marker through the platform. The table entry is dropped afterwards by the
	 * breakpointRemoved callback, not here.
	 */
	public void removeBreakpoint(final String uuid){
		final IBreakpointManager mgr = DebugPlugin.getDefault().getBreakpointManager();
		try {
			mgr.removeBreakpoint(breakpoints.get(uuid).getBreakpoint(), true);
		} catch (CoreException e) {
			System.out.println("Breakpoint with uuid : "+uuid+"  does not exist");
		}
	}
	
	/**
	 * In a session the element is resolved by UUID through the debug client and focused by the
	 * target's editor manager. Otherwise the workspace file is opened, which needs a URI.
	 */
	public void openEditor(final ISDBreakpointItem item) {
		if (debugTarget!=null){
			final EObject obj = debugTarget.getDebugClient().getSynchronizerAdapter().getEObjectUUIDManager().getEObject(item.getUuid());
			debugTarget.getStoryDiagramEditorManager().focusDiagramElement((MLElementWithUUID) obj);
			
			
		}else{
			final String fileLocation = item.getElementURI();
			if (fileLocation!=null){
				this.focusDiagramElement(item);		
			}
		}
	}

	/**
	 * Opens the file's editor without activating it and resolves the element by UUID inside the
	 * diagram's resource. Returns null if the editor fails to open. The URI is the workspace path
	 * left after SDBreakPointItem strips the platform:/resource prefix, e.g. "/proj/a.mlsdm".
	 */
	public EObject getObject(final ISDBreakpointItem item){
		EObject eObject = null;
		final String fileLocation = item.getElementURI();		
			IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(fileLocation);
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			try {
				IEditorPart editorPart = IDE.openEditor(page, file, false);
				MlsdmDiagramEditor storyDiagramEditor = (MlsdmDiagramEditor) editorPart;
				Activity activity = (Activity) storyDiagramEditor.getDiagram().getElement();
				eObject= activity.eResource().getEObject(item.getUuid());
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		return eObject;
	}
	
	
	private void focusDiagramElement(final ISDBreakpointItem item) {
		  // Workbench and editor calls must run on the UI thread, so the work is run synchronously
		  // through the display.
		  Display.getDefault().syncExec(new Runnable(){

			public void run() {
				  IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				  try {
					  final String fileLocation = item.getElementURI();
					   IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(fileLocation);
					   IEditorPart editorPart = IDE.openEditor(page, file);
					   MlsdmDiagramEditor storyDiagramEditor = (MlsdmDiagramEditor) editorPart;
					   Activity activity = (Activity) storyDiagramEditor.getDiagram().getElement();

					   // The diagram's root element is an Activity; its resource resolves the
					   // breakpoint UUID to the model element.
					   EObject eObject= activity.eResource().getEObject(item.getUuid());

					   IGraphicalEditPart editPart = null;

					   // Finds the graphical edit part showing that element, searching from the
					   // diagram root, so the viewer can scroll it into view.
					   editPart = (IGraphicalEditPart) storyDiagramEditor.getDiagramEditPart().findEditPart(storyDiagramEditor.getDiagramEditPart(),
					     eObject);

					   assert editPart != null;

					   storyDiagramEditor.getDiagramGraphicalViewer().reveal(editPart);
					  }
					  catch (PartInitException e) {
					   // Wrapped unchecked because Runnable.run cannot throw PartInitException.
					   throw new RuntimeException("Could not open story diagram editor for '" + item.getElementURI() + "'.", e);
					  }
					 }
					 
					});
		  
	}
	
}
