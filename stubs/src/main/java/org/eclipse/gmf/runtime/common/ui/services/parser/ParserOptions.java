// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.parser): parser flags.
package org.eclipse.gmf.runtime.common.ui.services.parser;

public enum ParserOptions {

    NONE(0);

    private final int value;

    ParserOptions(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
