// Stand-in for GEF (org.eclipse.gef): a palette tool.
package org.eclipse.gef;

import java.util.Map;

public interface Tool {

    void setProperties(Map<Object, Object> properties);
}
