// Stands in for the Meta Audience Network ad type (ads cannot be had: no ad is ever shown).
package com.facebook.ads;

/**
 * This interface is empty, while the Audience Network Ad interface declares methods such as
 * destroy().
 */
public interface Ad {
}
