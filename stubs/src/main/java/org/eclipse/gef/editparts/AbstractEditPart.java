// Stand-in for GEF (org.eclipse.gef.editparts): the state and child handling of every edit part
// (see EditPart).
package org.eclipse.gef.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPart implements EditPart, IAdaptable {

    private Object model;

    private EditPart parent;

    private final List<EditPart> children = new ArrayList<EditPart>();

    private final Map<Object, EditPolicy> editPolicies = new LinkedHashMap<Object, EditPolicy>();

    @Override
    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    @Override
    public EditPart getParent() {
        return parent;
    }

    @Override
    public void setParent(EditPart parent) {
        this.parent = parent;
    }

    @Override
    public List<EditPart> getChildren() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public EditPartViewer getViewer() {
        return parent == null ? null : parent.getViewer();
    }

    @Override
    public EditPolicy getEditPolicy(Object role) {
        return editPolicies.get(role);
    }

    @Override
    public void installEditPolicy(Object role, EditPolicy editPolicy) {
        if (editPolicy == null) {
            editPolicies.remove(role);
            return;
        }
        editPolicies.put(role, editPolicy);
        editPolicy.setHost(this);
    }

    @Override
    public Command getCommand(Request request) {
        // Gives only the first non-null command, unlike GEF, which chains the commands of all
        // policies into one.
        for (EditPolicy policy : new ArrayList<EditPolicy>(editPolicies.values())) {
            Command command = policy.getCommand(request);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        for (EditPolicy policy : new ArrayList<EditPolicy>(editPolicies.values())) {
            EditPart target = policy.getTargetEditPart(request);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    @Override
    public void addNotify() {
        // GEF activates policies in activate(), not here, and activates a policy installed on a
        // part that is already active; here a policy installed after addNotify is never activated.
        EditPartViewer viewer = getViewer();
        if (viewer != null && model != null) {
            viewer.getEditPartRegistry().put(model, this);
        }
        refresh();
        // Policies are activated after the children exist, so a layout policy can decorate them.
        for (EditPolicy policy : new ArrayList<EditPolicy>(editPolicies.values())) {
            policy.activate();
        }
    }

    @Override
    public void removeNotify() {
        for (EditPart child : children) {
            child.removeNotify();
        }
        EditPartViewer viewer = getViewer();
        if (viewer != null && model != null && viewer.getEditPartRegistry().get(model) == this) {
            viewer.getEditPartRegistry().remove(model);
        }
    }

    @Override
    public void refresh() {
        refreshVisuals();
        refreshChildren();
    }

    /** Brings the figure in step with the model; nothing by default. */
    protected void refreshVisuals() {
    }

    /** The model objects that get a child edit part each, in order; none by default. */
    protected List<?> getModelChildren() {
        return Collections.emptyList();
    }

    /**
     * Brings the children in step with getModelChildren: children of models that are gone are
     * removed, and missing ones are created by the viewer's factory (none without a viewer).
     */
    protected void refreshChildren() {
        List<?> modelChildren = getModelChildren();
        for (EditPart child : new ArrayList<EditPart>(children)) {
            if (!modelChildren.contains(child.getModel())) {
                removeChild(child);
            }
        }
        // Existing children keep their place when the model order changes; GEF moves them to match
        // it.
        for (int i = 0; i < modelChildren.size(); i++) {
            Object childModel = modelChildren.get(i);
            if (findChild(childModel) == null) {
                EditPart child = createChild(childModel);
                if (child != null) {
                    addChild(child, Math.min(i, children.size()));
                }
            }
        }
    }

    private EditPart findChild(Object childModel) {
        for (EditPart child : children) {
            if (child.getModel() == childModel) {
                return child;
            }
        }
        return null;
    }

    protected EditPart createChild(Object childModel) {
        EditPartViewer viewer = getViewer();
        // GEF throws here when the viewer or factory is missing, instead of returning null.
        if (viewer == null || viewer.getEditPartFactory() == null) {
            return null;
        }
        return viewer.getEditPartFactory().createEditPart(this, childModel);
    }

    protected void addChild(EditPart child, int index) {
        // An index of -1 throws here, while GEF appends the child.
        children.add(index, child);
        child.setParent(this);
        addChildVisual(child, index);
        child.addNotify();
    }

    protected void removeChild(EditPart child) {
        child.removeNotify();
        removeChildVisual(child);
        children.remove(child);
        child.setParent(null);
    }

    protected abstract void addChildVisual(EditPart child, int index);

    protected abstract void removeChildVisual(EditPart child);

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }
}
