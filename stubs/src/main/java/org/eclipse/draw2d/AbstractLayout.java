// Stand-in for draw2d (org.eclipse.draw2d): base of the layouts, keeping a constraint per child.
package org.eclipse.draw2d;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLayout implements LayoutManager {

    /**
     * Unlike draw2d's AbstractLayout, which keeps no constraints, every layout here keeps them.
     */
    protected Map<IFigure, Object> constraints = new HashMap<IFigure, Object>();

    @Override
    public Object getConstraint(IFigure child) {
        return constraints.get(child);
    }

    @Override
    public void setConstraint(IFigure child, Object constraint) {
        constraints.put(child, constraint);
    }

    @Override
    public void remove(IFigure child) {
        constraints.remove(child);
    }
}
