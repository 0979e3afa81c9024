// Stand-in for GEF (org.eclipse.gef.tools): a tool keeps the properties it was given.
package org.eclipse.gef.tools;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.Tool;

public abstract class AbstractTool implements Tool {

    private final Map<Object, Object> properties = new HashMap<Object, Object>();

    @Override
    public void setProperties(Map<Object, Object> properties) {
        this.properties.putAll(properties);
    }
}
