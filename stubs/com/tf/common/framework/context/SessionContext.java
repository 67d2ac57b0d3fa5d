// Stands in for the document engine's application session context (com.tf.common.framework.context.SessionContext).
package com.tf.common.framework.context;

/** The settings of the running edition; this edition restricts no sending or properties. */
public class SessionContext {

    public boolean isRestricted() {
        return false;
    }
}
