/*
 * Callback that hands the tapped row's FileItem to whatever handles sharing.
 */
package com.fendavio.office.namager;

/**
 * Told when a row's share button was tapped.
 */
public interface ShareListener {
    void onShare(FileItem item);
}
