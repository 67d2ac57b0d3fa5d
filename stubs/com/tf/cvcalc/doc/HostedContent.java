// Stands in for the spreadsheet chart engine's content hosted in a shape (com.tf.cvcalc.doc.HostedContent).
package com.tf.cvcalc.doc;

/** What a host control shape holds, such as a chart. */
public interface HostedContent {
}
