/*
 * Adds nothing to FindReplaceBase; it only takes the editor's FindReplaceOptions as its search
 * options.
 */
package com.fendavio.office.dislikeshow.findreplace;

/**
 * The editor's find: finds as FindReplaceBase does; it does not replace.
 */
public class FindReplaceController extends FindReplaceBase {

    public FindReplaceController(FindOptions options, FindReplaceOptions searchOptions) {
        super(options, searchOptions);
    }
}
