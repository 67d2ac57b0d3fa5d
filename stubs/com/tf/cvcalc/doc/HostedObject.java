// Stands in for the spreadsheet engine's hosted object type (com.tf.cvcalc.doc.HostedObject): what a host shape holds.
package com.tf.cvcalc.doc;

public interface HostedObject {
}
